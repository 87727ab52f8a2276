// Stand-in for Firebase Analytics, which Maven Central does not serve: only the members this app
// calls. Events are kept in memory and written to the log, not sent anywhere. See README,
// "Stand-ins".
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics {

    /**
     * The names of the events logged so far, oldest first.
     */
    val events = mutableListOf<String>()

    fun logEvent(name: String, params: Bundle?) {
        events += name
        Log.i("FirebaseAnalytics", "Logging event: $name $params")
    }
}
