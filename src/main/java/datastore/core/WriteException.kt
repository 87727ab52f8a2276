package datastore.core

/**
 * A failed write; the collector rethrows writeException.
 */
internal class WriteException<T>(val writeException: Throwable) : Message<T>()
