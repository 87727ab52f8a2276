/*
 * Moves ContinuationState between its states by writing stateUpdater directly. It checks what
 * register and tryRegister return in each state, and that cancel does not overwrite COMPLETED.
 */
package continuation

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ContinuationStateTest {
    private val updater = ContinuationState.stateUpdater

    @Test
    fun registerAddsReportsCancelledAndCompleted() {
        val s = ContinuationState<Unit>()
        assertTrue(s.tryRegister("a", Unit))
        assertEquals(1, s.register("b"))
        assertEquals(listOf("a", "b"), updater.get(s))

        // The asserted return codes are 1 while registering, 2 after invoke, and 3 once the state
        // is cancelled or completed; tryRegister is refused after invoke.
        s.invoke(null)
        assertEquals(2, s.register("c"))
        assertFalse(s.tryRegister("c", Unit))

        updater.set(s, s.CancelledState())
        assertEquals(3, s.register("d"))
        updater.set(s, ContinuationStates.COMPLETED)
        assertEquals(3, s.register("d"))
        s.cancel(null)
        assertSame(ContinuationStates.COMPLETED, updater.get(s))
    }
}
