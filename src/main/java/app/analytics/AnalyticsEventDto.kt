/*
 * Serializable record of one analytics event, carrying identifiers, version, channel, timestamp,
 * language and a nested user action.
 */
package app.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only acceptLanguage is renamed on the wire, where it is read and written as accept_language.
 */
@Serializable
@SerialName("zendesk.analyticskit.android.internal.model.AnalyticsEventDto")
data class AnalyticsEventDto(
    val buid: String,
    val suid: String,
    val uuid: String,
    val version: String,
    val channel: String,
    val timestamp: String,
    @SerialName("accept_language")
    val acceptLanguage: String,
    val userAction: UserActionDto,
)
