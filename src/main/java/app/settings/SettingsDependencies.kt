/*
 * Holds the history and favourites data sources together as one dependency bundle.
 */
package app.settings

import provider.DataProvider
import resources.DataResources

class SettingsDependencies(
    val history: DataProvider,
    val favourites: DataResources
)
