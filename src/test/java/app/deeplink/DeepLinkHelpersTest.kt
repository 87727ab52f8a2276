/*
 * Checks the deep-link helpers against hand-made states; each helper is built around a bundle or a
 * DeepLinkState and then invoked.
 */
package app.deeplink

import android.os.Bundle
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DeepLinkHelpersTest {
    /**
     * Omitted arguments become lazies that hold null.
     */
    private fun state(uri: String? = null, pattern: String? = null, pair: Pair<String, *>? = null) =
        DeepLinkState(uri, lazyOf(pattern), lazyOf(pair))

    @Test
    fun helpersReadTheState() {
        // A key stored with a null value counts as present, while an absent key counts as missing.
        val args = Bundle().apply { putString("id", null) }
        assertFalse(BundleArgMissing(args)("id"))
        assertTrue(BundleArgMissing(args)("name"))

        assertTrue(HasQueryUri(state("app://dice?id={id}"))())
        assertFalse(HasQueryUri(state("app://dice"))())
        assertFalse(HasQueryUri(state())())

        // An uppercase ID matches a lowercase pattern, which shows the pattern is compiled to
        // ignore case.
        assertTrue(PatternLazy(state(pattern = "^id=(.+)$"))()!!.matcher("ID=4").matches())
        assertNull(PatternLazy(state())())

        // The helper returns the pair's key, not its value 4.
        assertEquals("id", StringValueLazy(state(pair = "id" to 4))())
        assertNull(StringValueLazy(state())())
        assertNull(NullLazy<String>(state(pair = "id" to 4))())
    }
}
