package app.deeplink

import android.os.Bundle

class BundleArgMissing(
    private val s: Bundle,
) : Function1<String, Boolean> {
    /**
     * A key stored with a null value still counts as present, so this returns false for it.
     */
    override fun invoke(argName: String) = !s.containsKey(argName)
}
