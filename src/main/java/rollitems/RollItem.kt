package rollitems

// Other names of the roll items, as Converters and its type tokens know them: one class each.
typealias RollItem = com.dorlevia.infrastructure.dataclasses.rollitem.RollItem

typealias StandardRollItem = com.dorlevia.infrastructure.dataclasses.rollitem.DiceItem

typealias AlternateRollItem = com.dorlevia.infrastructure.dataclasses.rollitem.NumberItem
