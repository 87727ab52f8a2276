/*
 * Keeps a lock-free state that starts at REG and then becomes a list of registered nodes,
 * CANCELLED or COMPLETED. Each change is a compare-and-set through the shared field updater. The
 * change is retried in a loop whenever another thread changed the state first.
 */
package continuation

import handlers.CompletionBase
import handlers.ContinuationBase
import handlers.InProgress
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import nodes.NodeList

class ContinuationState<R> : ContinuationBase(), Tryable<R>, CompletionBase {

    @Volatile
    private var state: Any? = ContinuationStates.REG

    companion object {
        @JvmField
        val stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(
                ContinuationState::class.java,
                Any::class.java,
                ContinuationState<*>::state.name
            )
    }

    inner class CancelledState

    override fun tryRegister(node: Any?, r: R): Boolean = register(node) == 1

    override fun cancel(cause: Throwable?) {
        while (true) {
            val stateSnapshot = stateUpdater.get(this)
            if (stateSnapshot === ContinuationStates.COMPLETED) return
            // A failed compare-and-set means the state moved, so the loop reads it again, and any
            // registered node list is replaced by CANCELLED.
            if (stateUpdater.compareAndSet(this, stateSnapshot, ContinuationStates.CANCELLED)) return
        }
    }

    // Returns 1 when the node was added, 2 when cancelled and 3 when already completed.
    fun register(node: Any?): Int {
        retry@ while (true) {
            val stateSnapshot = stateUpdater.get(this)
            when {
                // While another change is in progress, the loop spins and reads the state again
                // until that change is done.
                stateSnapshot is InProgress -> continue@retry
                stateSnapshot == ContinuationStates.COMPLETED ||
                    stateSnapshot is ContinuationState<*>.CancelledState -> return 3
                stateSnapshot == ContinuationStates.CANCELLED -> return 2
                stateSnapshot == ContinuationStates.REG -> {
                    if (stateUpdater.compareAndSet(this, stateSnapshot, listOf(node)))
                    return 1
                }
                else -> {
                    if (stateSnapshot !is List<*>) error("Unexpected state: $stateSnapshot")
                    // Builds a new list one node longer, so [a] plus b gives [a, b]. The old
                    // snapshot stays unchanged for the compare-and-set below.
                    val incoming = stateSnapshot + node

                    if (stateUpdater.compareAndSet(
                            this,
                            stateSnapshot,
                            incoming
                        )
                    ) return 1
                }
            }
        }
    }

    override fun invokeHandler(node: NodeList<*>?, nodeCount: Int) {}

    override fun invoke(cause: Throwable?) {
        cancel(cause)
    }
}
