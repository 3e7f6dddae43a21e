package zendesk.conversationkit.android.model

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * A [Conversation] represents a single conversation between a business and a [User].
 * Each [Conversation] has its own unique identifier.
 * @property type The type of [Conversation].
 * @property isDefault Default [Conversation] for the [User].
 * @property participants All the [Participant] in the [Conversation]
 * @property myself The [User] [Participant]
 * @property business the list of businesses in the conversation.
 * @property messages the [Message2] in the [Conversation].
 * @property createdAt The [Date] when the [Conversation] was created, if known.
 * @property hasPrevious Indicate whether or not the [User] can load older [Message2]
 * @property status The status of the Conversation, see [ConversationStatus] for more details
 */
@Serializable
data class Conversation(
        val id: String,
        val displayName: String?,
        val description: String?,
        val iconUrl: String?,
        val type: ConversationType,
        val isDefault: Boolean,
        val business: List<String>,
        @Contextual
        val businessLastRead: Date?,
        val lastUpdatedAt: Double?,
        val myself: Participant?,
        val participants: List<Participant>,
        val messages: List<Message2>,
        val hasPrevious: Boolean,
        val status: ConversationStatus,
        val metadata: Map<String, @Contextual Any>?,
        val routingStatus: ConversationRoutingStatus = ConversationRoutingStatus.UNKNOWN,
        @Contextual
        val createdAt: Date?
)
