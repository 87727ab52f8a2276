package com.dorlevia.infrastructure.dataclasses.rollitemresult

import com.dorlevia.infrastructure.dataclasses.rollitem.DiceItem
import com.dorlevia.infrastructure.dataclasses.rollitem.NumberItem
import com.dorlevia.infrastructure.dataclasses.rollitem.RollItem

/**
 * One rolled entry of a roll. Only the constructor values are stored as JSON; the rest is derived.
 */
sealed class RollItemResult {
    abstract val roll: RollItem

    abstract val total: Int

    /** The icon name of the rolled dice; null for a number or a dice without its own icon. */
    abstract val shape: String?
}

data class DiceRollItemResult(override val roll: DiceItem, val results: ArrayList<Int>) : RollItemResult() {
    override val total: Int get() = results.sum()

    override val shape: String? get() = roll.dice.imageName
}

data class ModifierRollItemResult(override val roll: NumberItem, val result: Int) : RollItemResult() {
    override val total: Int get() = result

    override val shape: String? get() = null
}
