/*
 * Builds a navigation graph of four string routes, each drawing one screen composable and all
 * sharing the same horizontal slide animations. Screens get their navigation callbacks as small
 * function objects that wrap the NavHostController passed in, so every up or forward move goes
 * through that one controller. Pushing a screen slides content leftward and popping slides it
 * rightward, each over 300 ms. The start destination defaults to the main route.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

object AppNavHost {
  /**
   * startDestination has to equal one of the four routes registered below, for example main or
   * settings_route.
   */
  @Composable
  fun NavHost(
    modifier: Modifier = Modifier,
    navHostController: NavHostController,
    startDestination: String = "main"
  ) {
    // The fully qualified name selects the library composable, not this object's NavHost member of
    // the same name.
    androidx.navigation.compose.NavHost(
        navController = navHostController,
        startDestination = startDestination,
        modifier = modifier) {
            // Every destination is given the same four transition objects, so moving between any
            // two routes animates the same way.
            composable(
                route = "main",
                enterTransition = EnterSlideTransition,
                exitTransition = ExitSlideTransition,
                popEnterTransition = PopEnterSlideTransition,
                popExitTransition = PopExitSlideTransition) {
                  MainScreenContent(navController = navHostController)
                }

            // diceId is an optional, nullable string query argument: plain create_dice_route gives
            // null, while create_dice_route?diceId=7 gives the string 7.
            composable(
                route = "create_dice_route?diceId={diceId}",
                arguments = listOf(navArgument("diceId") { type = NavType.StringType; nullable = true }),
                enterTransition = EnterSlideTransition,
                exitTransition = ExitSlideTransition,
                popEnterTransition = PopEnterSlideTransition,
                popExitTransition = PopExitSlideTransition) {
                  // A new navigate-up object is created each time this destination's content
                  // composes.
                  CreateDiceContent(navigateUp = CreateDiceNavigateUp(navHostController))
                }

            composable(
                route = "manage_dice_route",
                enterTransition = EnterSlideTransition,
                exitTransition = ExitSlideTransition,
                popEnterTransition = PopEnterSlideTransition,
                popExitTransition = PopExitSlideTransition) {
                  // This screen gets a back callback and a callback that opens the dice-creation
                  // route with an integer id.
                  ElveRoContent(
                      navigateUp = ElveRoNavigateUp(navHostController),
                      onNavigateToCreateDiceRoute = CreateDiceRouteNavigator(navHostController))
                }

            // Built once while the graph is assembled, outside the destination lambda, so each
            // composition of the settings screen gets this same instance.
            val onNavigateUp = SettingsNavigateUp(navHostController)

            composable(
                route = "settings_route",
                enterTransition = EnterSlideTransition,
                exitTransition = ExitSlideTransition,
                popEnterTransition = PopEnterSlideTransition,
                popExitTransition = PopExitSlideTransition) {
                SettingsContent(navigateUp = onNavigateUp)
            }
        }
  }

  /**
   * Runs on the pushed screen, which slides in moving left, from the right edge.
   */
  private object EnterSlideTransition :
      Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override operator fun invoke(
      scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition = scope.slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(durationMillis = 300))
  }

  /**
   * Runs on the screen being covered, which slides out to the left at the same pace, so both move
   * together.
   */
  private object ExitSlideTransition :
      Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override operator fun invoke(
      scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition = scope.slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(durationMillis = 300))
  }

  /**
   * Runs on the screen revealed by a back action, which slides in moving right, mirroring the
   * push.
   */
  private object PopEnterSlideTransition :
      Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override operator fun invoke(
      scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition = scope.slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Right,
        animationSpec = tween(durationMillis = 300))
  }

  /**
   * Runs on the screen being popped, which leaves toward the right edge.
   */
  private object PopExitSlideTransition :
      Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override operator fun invoke(
      scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition = scope.slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Right,
        animationSpec = tween(durationMillis = 300))
  }
}
