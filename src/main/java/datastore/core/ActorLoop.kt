package datastore.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class ActorLoop<T : Any>(
    val actor: MessageActor<T>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Handles one message at a time until the pending count drops back to zero; stops early once
     * the actor's scope is no longer active.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        do {
            actor.scope.ensureActive()
            actor.handler(actor.channel.receive())
        } while (actor.size.decrementAndGet() != 0)
    }
}
