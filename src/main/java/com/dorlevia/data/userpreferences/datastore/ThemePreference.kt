package com.dorlevia.data.userpreferences.datastore

// Another name of the theme preference, as the settings screen knows it.
typealias ThemePreference = preferences.ThemePreference
