/*
 * Serializable reply to a send-message request, wrapping the returned MessageResponse list.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SendMessageResponseDto(val messages: List<MessageResponse>)
