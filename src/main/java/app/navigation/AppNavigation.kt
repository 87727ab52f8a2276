package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

@Composable
fun AppNavigation() {
  // The app's outer controller: the main screen and the screens pushed over it.
  AppNavHost.NavHost(navHostController = rememberNavController())
}
