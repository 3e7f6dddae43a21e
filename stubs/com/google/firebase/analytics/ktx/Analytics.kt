/* Stand-in for the Firebase Analytics Kotlin extension: one shared recording FirebaseAnalytics. */
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val shared = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = shared
