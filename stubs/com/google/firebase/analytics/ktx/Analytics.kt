// Stand-in for firebase-analytics-ktx, which Maven Central does not serve: only the members this
// app calls. See README, "Stand-ins".
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

/**
 * The app's one analytics instance.
 */
val Firebase.analytics: FirebaseAnalytics
    get() = instance
