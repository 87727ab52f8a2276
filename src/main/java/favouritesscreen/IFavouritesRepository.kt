package favouritesscreen

import androidx.lifecycle.LiveData
import favourites.FavouritesDataSource
import favourites.db.FavouriteItem
import favourites.ui.FavouritesViewItem

/**
 * What the favourites screen reads and changes: the stored favourites and their list rows.
 */
interface IFavouritesRepository {
    /** The favourites table, for edits and deletions. */
    val dataSource: FavouritesDataSource

    /** Every stored favourite, delivered again whenever the table changes. */
    val favourites: LiveData<List<FavouriteItem>>

    /** The list rows for the stored favourites, in the same order. */
    fun toRollItems(favourites: List<FavouriteItem>): List<FavouritesViewItem>
}
