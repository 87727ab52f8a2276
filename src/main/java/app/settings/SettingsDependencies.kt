package app.settings

import com.dorlevia.data.Repository as DataResources
import history.db.HistoryRepository as DataProvider

/**
 * Holds both stores together; neither one can be null.
 */
class SettingsDependencies(
    val provider: DataProvider,
    val resources: DataResources
)
