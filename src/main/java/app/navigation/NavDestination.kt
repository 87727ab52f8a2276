/*
 * Defines a closed set of three destinations, each pairing a route string with a title string
 * resource and a filled Material icon. Because the class is sealed, a when over NavDestination can
 * cover Dice, Favourites and History without an else branch. DestinationLabel reads titleRes to
 * draw a destination's title.
 */
package app.navigation

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Casino
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.History
import androidx.compose.ui.graphics.vector.ImageVector
import com.dorlevia.rpgdiceroller.R

/**
 * Each value is a data object with fixed arguments, so only one instance of each destination
 * exists and its toString gives its name.
 */
sealed class NavDestination(
  val route: String,
  @StringRes val titleRes: Int,
  val icon: ImageVector
) {
  data object Dice : NavDestination(
    route = "dice",
    titleRes = R.string.navigation_title_dice,
    icon = Icons.Filled.Casino
  )

  data object Favourites : NavDestination(
    route = "favourites",
    titleRes = R.string.navigation_title_favourites,
    icon = Icons.Filled.Favorite
  )

  data object History : NavDestination(
    route = "history",
    titleRes = R.string.navigation_title_history,
    icon = Icons.Filled.History
  )
}
