/*
 * Shows the create dice screen and passes navigateUp through for going back.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.createdice.screen.CreateDiceScreen

@Composable
fun CreateDiceContent(
    navigateUp: () -> Unit
) {
  CreateDiceScreen(navigateUp = navigateUp)
}
