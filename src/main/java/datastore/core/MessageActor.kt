/*
 * Runs work through an unbounded channel: enqueue adds a message and launches an ActorLoop in
 * scope whenever the pending count rises from zero; onComplete goes to a completion handler on the
 * scope's Job.
 */
package datastore.core

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.launch

class MessageActor<T : Any>(
    val scope: CoroutineScope,
    /**
     * Passed to the completion handler registered on the scope's job.
     */
    onComplete: (Throwable?) -> Unit,
    val handler: suspend (T) -> Unit
) {
    val channel = Channel<T>(Channel.UNLIMITED)
    val size = AtomicInteger(0)

    init {
        scope.coroutineContext[Job]?.invokeOnCompletion(ActorCompletionHandler(onComplete, this))
    }

    fun enqueue(msg: T) {
        // With an UNLIMITED channel, trySend fails only once the channel is closed.
        val result = channel.trySend(msg)
        if (result.isClosed) {
            throw result.exceptionOrNull()
                ?: ClosedSendChannelException("Channel was closed normally")
        }

        check(result.isSuccess)

        // Only the zero-to-one step launches, so three enqueues in a row start just one loop.
        if (size.getAndIncrement() == 0) {
            scope.launch(block = ActorLoop(this))
        }
    }
}
