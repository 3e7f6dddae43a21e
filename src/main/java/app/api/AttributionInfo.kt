/*
 * Supplies attribution values for request headers from AttributionStore. The stored literal text
 * "null" becomes an empty string, and the app channel is always "local".
 */
package app.api

import app.preference.AttributionStore

object AttributionInfo {

    fun getAppsflyerCampaign(): String {
        return if (AttributionStore.afCompany == "null") {
            ""
        } else {
            AttributionStore.afCompany
        }
    }

    fun getAppChannel(): String {
        return "local"
    }

    fun getAppsflyerChannel(): String {
        return if (AttributionStore.mMediaSource == "null") {
            ""
        } else {
            AttributionStore.mMediaSource
        }
    }
}
