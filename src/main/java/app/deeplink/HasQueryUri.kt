package app.deeplink

import android.net.Uri

class HasQueryUri(
    private val s: DeepLinkState,
) : Function0<Boolean> {
    /**
     * False when no uri is stored, or when the parsed uri has no query part.
     */
    override fun invoke() = s.uri?.let { Uri.parse(it).query != null } == true
}
