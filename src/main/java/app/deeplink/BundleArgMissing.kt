/*
 * Returns true when the bundle holds no entry under the given key.
 */
package app.deeplink

import android.os.Bundle

class BundleArgMissing(
    private val bundle: Bundle,
) : Function1<String, Boolean> {
    override fun invoke(argName: String) = !bundle.containsKey(argName)
}
