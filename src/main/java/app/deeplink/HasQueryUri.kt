/*
 * True only if the state's URI is set and parses with a query part.
 */
package app.deeplink

import android.net.Uri

class HasQueryUri(
    private val state: DeepLinkState,
) : Function0<Boolean> {
    override fun invoke() = state.uri?.let { Uri.parse(it).query != null } == true
}
