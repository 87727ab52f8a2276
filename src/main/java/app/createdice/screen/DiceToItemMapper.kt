/*
 * Copies every Dice field into a screen item; the object itself is the function.
 */
package app.createdice.screen

import app.dice.Dice

object DiceToItemMapper : (Dice) -> CreateDiceViewItem by { dice ->
    CreateDiceViewItem(
        id = dice.id,
        name = dice.name,
        sides = dice.sides,
        standardDice = dice.standardDice,
        imageName = dice.imageName,
    )
}
