/*
 * Turns the item held in a shared reference into a Dice and saves it through the data source
 * behind the view model's repository.
 */
package app.createdice.screen

import app.dice.Dice
import app.dice.DiceDataSource
import com.dorlevia.feature.createdice.CreateDiceViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class SaveDiceCoroutine(
    val viewModel: CreateDiceViewModel,
    val diceRef: Ref.ObjectRef<CreateDiceViewItem>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewItem = diceRef.element
        // A null id becomes 0 and null sides are dropped, so sides [3, null, 6] are saved as [3,
        // 6].
        val dice = Dice(
            id = viewItem.id ?: 0,
            name = viewItem.name,
            sides = ArrayList(viewItem.sides.filterNotNull()),
            standardDice = viewItem.standardDice,
            imageName = viewItem.imageName
        )
        (viewModel.diceRepository.dataSource.dao as DiceDataSource).saveDice(dice)
    }
}
