package app.roll.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * "Add to favourites" button label on dialog.
 */
internal val FavouriteButtonContent: @Composable RowScope.() -> Unit = { Text(text = "Add to favourites") }
