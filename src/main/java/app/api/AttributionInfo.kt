package app.api

import app.preference.AttributionStore

object AttributionInfo {

    fun getAppsflyerCampaign(): String {
        // A stored literal "null" string is mapped to empty, so the header never carries it.
        return if (AttributionStore.afCompany2 == "null") {
            ""
        } else {
            AttributionStore.afCompany2
        }
    }

    fun getAppChannel(): String {
        return "local"
    }

    fun getAppsflyerChannel(): String {
        return if (AttributionStore.mediaSource == "null") {
            ""
        } else {
            AttributionStore.mediaSource
        }
    }
}
