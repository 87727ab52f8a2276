package favourites.ui

import favourites.db.FavouriteItem

/**
 * A favourite as its row shows it. Only the name can be stored back; the description is the
 * roll's text.
 */
data class FavouritesViewItem(
    val favourite: FavouriteItem,
    val name: String,
    val description: String,
    val title: String,
)
