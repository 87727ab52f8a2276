/*
 * Icon button that shows the shared back-arrow content and runs the given click handler.
 */
package app.settings

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun SettingsButtonContent(
    onClick: () -> Unit
) {
    IconButton(onClick = onClick, content = navigateBackIcon)
}
