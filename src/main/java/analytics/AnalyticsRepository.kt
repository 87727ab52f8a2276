package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the app's events. Nothing is logged until MainActivity sets [analytics].
 */
class AnalyticsRepository {

    var analytics: FirebaseAnalytics? = null

    fun logEvent(name: String) {
        analytics?.logEvent(name, null)
    }
}
