package provider

// The role the history repository plays for the settings screen.
typealias DataProvider = history.db.HistoryRepository
