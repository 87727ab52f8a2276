/*
 * Turns a stream of Message values into plain values for a FlowCollector: data is passed
 * downstream, while read and write failures are rethrown as their original exceptions.
 */
package datastore.core

import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector<T>(
    val downstream: FlowCollector<T>
) : FlowCollector<Message<T>> {

    override suspend fun emit(value: Message<T>) {
        // NoneMessage ends the flow with an IllegalStateException raised by error.
        when (value) {
            is Data<T> -> downstream.emit(value.value)
            is ReadException<T> -> throw value.readException
            is WriteException -> throw value.writeException
            is NoneMessage -> error(
                /* message= */
                "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
        }
    }
}
