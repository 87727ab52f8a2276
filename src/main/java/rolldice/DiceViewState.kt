package rolldice

// Other names, as the roll screen's view model knows them: its state and its list mapper.
typealias DiceViewState = app.rolldice.DiceViewState

internal typealias DiceListMapper = app.rolldice.DiceListMapper
