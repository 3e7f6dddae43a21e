/*
 * Each call logs one named event through Firebase Analytics; params may be null, and trackEvent
 * and track always log without parameters.
 */
package analytics

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * 埋点上报（Firebase Analytics）。logEvent, trackEvent and track are the same report.
 */
object AnalyticsTracker {

    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: Bundle? = null) {
        Firebase.analytics.logEvent(name, params)
    }

    @JvmStatic
    fun trackEvent(name: String) = logEvent(name)

    @JvmStatic
    fun track(name: String) = logEvent(name)
}
