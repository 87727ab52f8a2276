/*
 * Maps each Dice to a DiceListItem carrying its diceNo, name, sides, standardDice and imageName,
 * keeping list order.
 */
package app.rolldice

import app.dice.Dice
import app.roll.DiceListItem

internal object DiceListMapper : (List<Dice>) -> List<DiceListItem> {
    override fun invoke(diceList: List<Dice>): List<DiceListItem> =
        diceList.map {
            DiceListItem(
                it.diceNo,
                it.name,
                it.sides,
                it.standardDice,
                it.imageName,
            )
        }
}
