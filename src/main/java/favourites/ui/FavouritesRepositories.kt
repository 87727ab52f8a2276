package favourites.ui

import androidx.lifecycle.LiveData
import app.roll.RollState
import com.dorlevia.data.Repository
import favourites.FavouritesDataSource
import favourites.db.FavouriteItem
import favouritesscreen.IFavouritesRepository
import history.db.HistoryRepository

/**
 * What the view-model component hands the favourites view model: the history and favourites
 * repositories. The favourites repository holds the DAO and what its getAll() gave.
 */
class FavouritesRepositories(
    val historyRepository: HistoryRepository,
    val favouritesRepository: Repository,
) : IFavouritesRepository {
    override val dataSource: FavouritesDataSource
        get() = favouritesRepository.dao as FavouritesDataSource

    @Suppress("UNCHECKED_CAST")
    override val favourites: LiveData<List<FavouriteItem>>
        get() = favouritesRepository.value as LiveData<List<FavouriteItem>>

    /**
     * The title is the name, followed by the roll's text when the favourite asks for it; the
     * description is the roll's text.
     */
    override fun toRollItems(favourites: List<FavouriteItem>) = favourites.map {
        val rollText = RollState(items = it.items, advantage = it.advantageType).rollText
        val title = if (it.appendRollInfoToName) "${it.name} $rollText".trim() else it.name
        FavouritesViewItem(it, it.name, rollText, title)
    }
}
