package preferences

// Other names of the stored preferences and their repository, as the settings screen knows them.
typealias UserPreferences = app.proto.UserPreferences

typealias UserPreferencesRepository = app.preferences.UserPreferencesRepository
