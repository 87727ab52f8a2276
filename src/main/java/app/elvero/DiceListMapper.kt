/*
 * Maps each Dice to a DiceItem, copying id, name as displayName and both drawable fields, keeping
 * order.
 */
package app.elvero

import app.dice.Dice

val DiceItemListMapper: (List<Dice>) -> List<DiceItem> = { diceList ->
    diceList.map {
        DiceItem(
            id = it.id,
            displayName = it.name,
            drawableIdString = it.drawableIdString,
            isCustomDrawable = it.isCustomDrawable
        )
    }
}
