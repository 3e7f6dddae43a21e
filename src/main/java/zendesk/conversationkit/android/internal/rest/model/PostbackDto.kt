/*
 * Serializable REST model holding a single postback action identifier.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization maps actionId to a JSON field of that name.
 */
@Serializable
internal data class PostbackDto(
    val actionId: String
)
