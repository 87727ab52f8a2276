package app.createdice.screen

import app.dice.Dice
import app.dice.DiceDataSource
import com.dorlevia.feature.createdice.CreateDiceViewModel
import kotlin.jvm.internal.Ref

class SaveDiceCoroutine(
    val viewModel: CreateDiceViewModel,
    val diceRef: Ref.ObjectRef<CreateDiceViewItem>
) : suspend (ub.d0_2) -> Unit {

    override suspend fun invoke(scope: ub.d0_2) {
        // The element is read when the coroutine runs, so it sees the latest value assigned before
        // then.
        val viewItem = diceRef.element
        val dice = Dice(
            id = viewItem.id ?: 0,
            name = viewItem.name,
            sides = ArrayList(viewItem.sides.toList()),
            standardDice = viewItem.standardDice,
            imageName = viewItem.imageName
        )
        (viewModel.diceRepository.dataSource.value as DiceDataSource).saveDice(dice)
    }
}
