/*
 * Saves a roll result's roll as a favourite. A coroutine on the IO dispatcher inserts a
 * FavouriteItem through the favourites dao, and the analytics event is logged at once, without
 * waiting for that insert.
 */
package app.rolldice

import androidx.lifecycle.viewModelScope
import app.roll.RollResult
import com.dorlevia.feature.rolldice.DiceViewModel
import favourites.FavouritesDataSource
import favourites.db.FavouriteItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddToFavouritesFunction(
    private val viewModel: DiceViewModel,
) : Function1<RollResult, Unit> {
    override fun invoke(result: RollResult) {
        viewModel.viewModelScope
            .launch(Dispatchers.IO) {
                (viewModel.repositories.favourites.dao as FavouritesDataSource)
                    .insert(
                        FavouriteItem(result.roll),
                    )
            }
        viewModel.analytics.logEvent("roll_added_to_favourites")
    }
}
