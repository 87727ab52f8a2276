/*
 * Singleton placeholder message; MappingCollector raises IllegalStateException if it receives it.
 */
package datastore.core

internal object NoneMessage : Message<Any>()
