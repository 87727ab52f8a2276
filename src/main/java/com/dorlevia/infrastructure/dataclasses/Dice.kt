package com.dorlevia.infrastructure.dataclasses

// Other names, as the roll screen knows them: a dice, the advantage setting and a roll's outcome.
typealias Dice = app.dice.Dice

typealias AdvantageType = app.roll.AdvantageType

typealias RollResult = app.roll.RollResult
