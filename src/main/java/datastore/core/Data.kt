package datastore.core

/**
 * A value read from or written to the store, handed on to the collector as it is.
 */
internal class Data<T>(val value: T) : Message<T>()
