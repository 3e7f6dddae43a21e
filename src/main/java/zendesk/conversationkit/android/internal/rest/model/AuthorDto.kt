/*
 * Serializable message author with app user id, role, client and an optional session id that
 * defaults to null when absent.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class AuthorDto(
    val appUserId: String,
    val role: String,
    val client: Client,
    val sessionId: String? = null
)
