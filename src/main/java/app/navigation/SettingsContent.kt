/*
 * Shows the settings screen, whose back click runs navigateUp.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.settings.SettingsScreen

@Composable
fun SettingsContent(
    navigateUp: () -> Unit
) {
  SettingsScreen(onBackClicked = navigateUp)
}
