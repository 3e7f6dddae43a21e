/*
 * Converts REST conversation responses and payloads into Conversation models, turning string codes
 * into enums and null lists into empty ones. The payload variant unwraps its conversation and
 * delegates to the response mapper; mapMessages links each message back to its conversation.
 */
package app.conversation.core

import util.DateUtils
import zendesk.conversationkit.android.internal.rest.model.ConversationPayload
import zendesk.conversationkit.android.internal.rest.model.ConversationResponse
import zendesk.conversationkit.android.internal.rest.model.MessageResponse
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationRoutingStatus
import zendesk.conversationkit.android.model.ConversationStatus
import zendesk.conversationkit.android.model.ConversationType
import zendesk.conversationkit.android.model.toMessage
import zendesk.conversationkit.android.model.withConversation

/**
 * Inside the copy arguments, this is the receiver, so messages are linked to the conversation
 * before the copy, not the returned instance.
 */
fun Conversation.mapMessages() = copy(
    messages = messages.map { it.withConversation(this) }
)

/**
 * Type "personal" becomes PERSONAL and any other value, null included, becomes GROUP; status
 * "active" becomes ACTIVE and anything else IDLE. myself is null when no participant id matches
 * currentUserId.
 */
internal fun ConversationResponse.toConversation(
    currentUserId: String,
    extras: Map<String, User> = emptyMap(),
    messages: List<MessageResponse>? = this.messages,
    hasPrevious: Boolean = false,
    metadata: Map<String, Any>? = null,
) = Conversation(
    id = this.id,
    displayName = this.displayName,
    description = this.description,
    iconUrl = this.iconUrl,
    type = when (this.type) {
        "personal" -> ConversationType.PERSONAL
        else -> ConversationType.GROUP
    },
    isDefault = this.isDefault,
    business = this.business ?: emptyList(),
    businessLastRead = DateUtils.parse(this.businessLastRead),
    lastUpdatedAt = this.lastUpdatedAt,
    myself = this.participants?.find { it.id == currentUserId }?.toParticipant(),
    participants = this.participants?.map { it.toParticipant() } ?: emptyList(),
    messages = messages?.map { it.toMessage() } ?: emptyList(),
    hasPrevious = hasPrevious,
    status = when (this.status) {
        "active" -> ConversationStatus.ACTIVE
        else -> ConversationStatus.IDLE
    },
    metadata = metadata,
    routingStatus = this.routingStatus,
    createdAt = DateUtils.parse(this.createdAt),
)

/**
 * A null hasPrevious becomes false, and messages come from the payload rather than the nested
 * response.
 */
internal fun ConversationPayload.toConversation(currentUserId: String) =
    this.conversation.toConversation(
        currentUserId = currentUserId,
        extras = this.metadata + (this.user.id to this.user),
        messages = this.messages,
        hasPrevious = this.hasPrevious ?: false,
        metadata = this.conversation.metadata,
    )
