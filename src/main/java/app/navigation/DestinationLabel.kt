/*
 * Composable that shows a destination's title, resolved from its string resource id for the
 * current locale.
 */
package app.navigation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun DestinationLabel(destination: NavDestination) {
  Text(text = stringResource(id = destination.titleRes))
}
