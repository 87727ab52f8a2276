/*
 * Exposes the internal OK and favourites label lambdas as public composable RowScope slots.
 */
package app.roll.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object DialogButtons {

    val okButton: @Composable RowScope.() -> Unit = OkButtonContent

    val favouriteButton: @Composable RowScope.() -> Unit = FavouriteButtonContent
}
