/*
 * Binds a value to a suspending transform that runs when invoked.
 */
package datastore.core

internal class TransformLambda<T>(
    val data: T,
    val transform: suspend (t: T) -> T
) {
    suspend operator fun invoke(): T = transform(data)
}
