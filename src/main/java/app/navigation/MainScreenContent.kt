/*
 * Draws the main route by passing the navigation controller straight to AppRoot.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
fun MainScreenContent(
    navController: NavHostController
) {
  AppRoot(navController = navController)
}
