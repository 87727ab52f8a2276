package dice

// Other names, as the history storage knows them: the advantage setting and a dice.
typealias AdvantageType = app.roll.AdvantageType

typealias Die = app.dice.Dice
