package app.createdice.screen

import app.dice.Dice
import app.dice.DiceDataSource
import app.elvero.DiceStateHolder

/**
 * Stores the screen's item as a dice through the holder's DAO: an item without an id is saved with
 * id 0, so it gets a new row; blank sides are dropped.
 */
suspend fun DiceStateHolder.saveDice(item: CreateDiceViewItem) = (dataSource.dao as DiceDataSource).saveDice(
    Dice(
        id = item.id ?: 0,
        name = item.name,
        sides = ArrayList(item.sides.filterNotNull()),
        standardDice = item.standardDice,
        imageName = item.imageName
    )
)
