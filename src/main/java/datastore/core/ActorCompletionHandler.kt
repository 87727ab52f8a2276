package datastore.core

internal class ActorCompletionHandler<T : Any>(
    val onComplete: (Throwable?) -> Unit,
    val actor: MessageActor<T>
) : (Throwable?) -> Unit {
    /**
     * Reports the scope's end, then closes the channel with the same cause, so later enqueues
     * are refused.
     */
    override fun invoke(cause: Throwable?) {
        onComplete(cause)
        actor.channel.close(cause)
    }
}
