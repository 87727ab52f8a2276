/*
 * Keeps composable lambdas as fixed object properties, so each use gets the same instance instead
 * of a new lambda. Every lambda only forwards to a private composable that draws a text, an icon
 * or a whole screen. The two screen lambdas take the AnimatedContentScope receiver and the
 * NavBackStackEntry parameter of navigation-compose destination content, but they never read the
 * entry.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.history.HistoryScreen
import com.dorlevia.rpgdiceroller.R
import favourites.ui.FavouritesScreen

object ComposableSingletons {
  val settingsLabelLambda: @Composable () -> Unit = { SettingsLabel() }

  val settingsIconLambda: @Composable () -> Unit = { SettingsIcon() }

  val moreOptionsIconLambda: @Composable () -> Unit = { MoreOptionsIcon() }

  val appTitleLambda: @Composable () -> Unit = { AppNameTitle() }

  /**
   * The back-stack entry is ignored, so FavouritesScreen is called with no arguments, and
   * HistoryScreen below is called the same way.
   */
  val favouritesScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { FavouritesScreenContent() }

  val historyScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { HistoryScreenContent() }

  @Composable
  private fun AppNameTitle() {
    Text(text = stringResource(id = R.string.app_name))
  }

  @Composable
  private fun MoreOptionsIcon() {
    Icon(
      contentDescription = "More options",
      imageVector = Icons.Filled.MoreVert
    )
  }

  @Composable
  private fun SettingsLabel() {
    // This text is fixed, not a string resource like the app title, so it stays the same in every
    // locale.
    Text(text = "Settings")
  }

  @Composable
  private fun SettingsIcon() {
    Icon(
      contentDescription = null,
      imageVector = Icons.Filled.Settings
    )
  }

  @Composable
  private fun FavouritesScreenContent() {
    FavouritesScreen()
  }

  @Composable
  private fun HistoryScreenContent() {
    HistoryScreen()
  }
}
