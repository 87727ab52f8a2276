package favourites

import androidx.lifecycle.LiveData
import favourites.db.FavouriteItem

/**
 * The favourites table as the app uses it; FavouritesDao implements it.
 */
interface FavouritesDataSource {
    /** Delivers the whole list again whenever favourites_table changes. */
    fun getAll(): LiveData<List<FavouriteItem>>

    suspend fun insert(item: FavouriteItem)

    suspend fun update(item: FavouriteItem)

    suspend fun delete(item: FavouriteItem)

    suspend fun deleteAll()
}
