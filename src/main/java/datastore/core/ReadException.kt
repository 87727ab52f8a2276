package datastore.core

/**
 * A failed read; the collector rethrows readException.
 */
internal class ReadException<T>(val readException: Throwable) : Message<T>()
