package com.dorlevia.data.history

// Another name of the type token, as the history migration knows it.
typealias RollItemResultsToJsonType = com.dorlevia.infrastructure.databasehelpers.RollItemResultsToJsonType
