package app.roll

// Another name of a dice, as the roll screen's list knows it.
typealias DiceListItem = app.dice.Dice
