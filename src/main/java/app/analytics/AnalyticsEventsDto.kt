/*
 * Serializable wrapper that carries a batch of analytics events under the key events.
 */
package app.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.analyticskit.android.internal.model.AnalyticsEventsDto")
data class AnalyticsEventsDto(
    val events: List<AnalyticsEventDto>
)
