package app.model

// Another name of the advantage setting, as the roll widgets know it.
typealias AdvantageType = app.roll.AdvantageType
