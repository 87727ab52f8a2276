package rollresults

// Other names of the rolled items, as Converters and its type tokens know them: one class each.
typealias RollItemResult = com.dorlevia.infrastructure.dataclasses.rollitemresult.RollItemResult

typealias StandardRollItemResult = com.dorlevia.infrastructure.dataclasses.rollitemresult.DiceRollItemResult

typealias AlternateRollItemResult = com.dorlevia.infrastructure.dataclasses.rollitemresult.ModifierRollItemResult
