package com.dorlevia.infrastructure.dataclasses.rollitem

import app.dice.Dice

/**
 * One entry of a roll: a dice rolled count times, or a number added to the total.
 */
sealed class RollItem

data class DiceItem(val dice: Dice, val count: Int) : RollItem()

data class NumberItem(val value: Int) : RollItem()
