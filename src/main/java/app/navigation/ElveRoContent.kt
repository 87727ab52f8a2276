/*
 * Shows the manage dice screen; the Int from a dice click goes unchanged to
 * onNavigateToCreateDiceRoute.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.elvero.ElveRoScreen

@Composable
fun ElveRoContent(
    navigateUp: () -> Unit,
    onNavigateToCreateDiceRoute: (Int) -> Unit
) {
  ElveRoScreen(navigateUp = navigateUp, onDiceClicked = onNavigateToCreateDiceRoute)
}
