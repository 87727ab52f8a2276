// Stand-in for Firebase's Kotlin entry point (firebase-common-ktx), which Maven Central does not
// serve: only the members this app calls. See README, "Stand-ins".
package com.google.firebase.ktx

/**
 * The receiver of the Firebase extensions, such as `Firebase.analytics`.
 */
object Firebase
