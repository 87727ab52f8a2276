package elvero

// Other names, as the manage dice view model knows them: its state and its list mapper.
typealias ElveRoState = app.elvero.ElveRoState

val DiceListMapper = app.elvero.DiceItemListMapper
