package resources

// The role the favourites repository plays for the settings screen.
typealias DataResources = com.dorlevia.data.Repository
