/*
 * Always yields null for any requested type, ignoring the held state.
 */
package app.deeplink

class NullLazy<T : Any>(private val state: DeepLinkState) : () -> T? {
    override fun invoke(): T? = null
}
