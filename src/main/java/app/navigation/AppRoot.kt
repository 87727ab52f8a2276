/*
 * Builds the main screen around two navigation controllers. The outer navController, passed in,
 * pushes the settings, manage dice and create dice routes over the whole screen. The inner
 * tabController only switches among the three tabs hosted in the Scaffold body. The bottom bar
 * reads the tab controller's current route to mark its selected item, and whether the menu is open
 * lives in remembered local state.
 */
package app.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.elvero.TitleContent
import app.rolldice.DiceScreen

/**
 * The main screen: a top bar with the menu to Settings and Manage dice, and a bottom bar that
 * switches between the Dice, Favourites and History tabs of an inner host.
 */
@Composable
fun AppRoot(navController: NavHostController) {
  val tabController = rememberNavController()
  // This is read as state, so switching tabs recomposes the bar and moves the selection. It is
  // null until the inner host has a back stack entry, and then no tab is selected.
  val currentRoute = tabController.currentBackStackEntryAsState().value?.destination?.route
  // Each menu item sets this back to false before navigating, so the menu is closed when the user
  // returns to this screen.
  var menuExpanded by remember { mutableStateOf(false) }
  Scaffold(
      topBar = {
        TopAppBar(
            title = ComposableSingletons.appTitleLambda,
            actions = {
              IconButton(onClick = { menuExpanded = true }, content = ComposableSingletons.moreOptionsIconLambda)
              DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                DropdownMenuItem(
                    text = ComposableSingletons.settingsLabelLambda,
                    leadingIcon = ComposableSingletons.settingsIconLambda,
                    onClick = {
                      menuExpanded = false
                      navController.navigate("settings_route")
                    })
                DropdownMenuItem(
                    text = TitleContent,
                    onClick = {
                      menuExpanded = false
                      navController.navigate("manage_dice_route")
                    })
              }
            })
      },
      bottomBar = {
        NavigationBar {
          // This list sets the order of the bar's items, left to right.
          listOf(NavDestination.Dice, NavDestination.Favourites, NavDestination.History).forEach { destination ->
            NavigationBarItem(
                selected = currentRoute == destination.route,
                onClick = {
                  tabController.navigate(destination.route) {
                    // Popping to the tab host's start destination keeps at most the start plus one
                    // tab on the stack. saveState keeps the popped tab's state so restoreState can
                    // bring it back when that tab is picked again, and launchSingleTop stops a
                    // second copy when the current tab is tapped.
                    popUpTo(tabController.graph.findStartDestination().id) { saveState = true }
                    launchSingleTop = true
                    restoreState = true
                  }
                },
                icon = { Icon(destination.icon, contentDescription = null) },
                label = { DestinationLabel(destination) })
          }
        }
      }) { padding ->
        NavHost(tabController, startDestination = NavDestination.Dice.route, modifier = Modifier.padding(padding)) {
          composable(NavDestination.Dice.route) {
            // Create dice goes on the outer controller, so it covers the whole main screen, bars
            // included, instead of replacing a tab.
            DiceScreen(navigateToCreateDice = { navController.navigate("create_dice_route") })
          }
          composable(NavDestination.Favourites.route, content = ComposableSingletons.favouritesScreenLambda)
          composable(NavDestination.History.route, content = ComposableSingletons.historyScreenLambda)
        }
      }
}
