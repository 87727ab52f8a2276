/*
 * Marker symbols that ContinuationState checks its state against.
 */
package continuation

import symbols.Symbol

object ContinuationStates {
    val REG: Symbol = Symbol("STATE_REG")
    val COMPLETED: Symbol = Symbol("STATE_COMPLETED")
    val CANCELLED: Symbol = Symbol("STATE_CANCELLED")
}
