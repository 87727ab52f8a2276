/*
 * Contract for trying to register a node together with a value of type R.
 */
package continuation

interface Tryable<R> {
    fun tryRegister(node: Any?, r: R): Boolean
}
