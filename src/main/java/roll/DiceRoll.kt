package roll

// Other names of the roll items, as the history migration knows them.
typealias DiceRoll = com.dorlevia.infrastructure.dataclasses.rollitem.DiceItem

typealias ModifierRoll = com.dorlevia.infrastructure.dataclasses.rollitem.NumberItem
