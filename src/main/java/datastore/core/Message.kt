/*
 * Sealed base of the messages that MappingCollector unwraps or rethrows.
 */
package datastore.core

internal sealed class Message<T> {
}
