package handlers

/**
 * A completion handler: invoke receives the cause the job ended with (null when it completed
 * normally).
 */
interface CompletionBase {
    fun cancel(cause: Throwable?)

    fun invoke(cause: Throwable?)
}
