/*
 * Holds one conversation message and bases its identity on EssentialMessageData rather than on
 * every constructor field. equals, hashCode and toString each build a fresh EssentialMessageData
 * from this message and delegate to it. Because this is a plain class, copy is written out by hand
 * with the same parameters and defaults as the constructor. The companion create builds a new
 * Pending message with a default Author from content and a time.
 */
package zendesk.conversationkit.android.model

import dateutil.toMillis
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.conversation.core.EssentialMessageData

@Serializable
@SerialName("zendesk.conversationkit.android.model.Message")
class Message2(
    val id: String,
    val author: Author,
    val status: MessageStatus,

    @Contextual val created: Date?,
    @Contextual val received: Date,
    val beforeTimestamp: Double,

    val content: MessageContent,
    val metadata: Map<String, @Contextual Any>?,
    val sourceId: String?,
    val localId: String,
    val payload: String?
) {
    /**
     * Falls back to received when created is null, so callers always get a non-null date.
     */
    val createdOrReceived: Date
        get() = created ?: received

    // Equality, hashing and toString are based on the essential message data.
    val essentialMessageData: EssentialMessageData
        get() = EssentialMessageData(this)

    /**
     * Two messages are equal exactly when their EssentialMessageData values are equal, so fields
     * not carried into that data do not affect equality.
     */
    override fun equals(other: Any?): Boolean =
        other is Message2 && other.essentialMessageData == this.essentialMessageData

    override fun hashCode(): Int =
        essentialMessageData.hashCode()

    /**
     * Reuses the EssentialMessageData text and only swaps that class name for "Message".
     */
    override fun toString(): String =
        essentialMessageData.toString().replace("EssentialMessageData", "Message")

    /**
     * Any parameter left out keeps this message's current value, matching what a data class copy
     * would do.
     */
    fun copy(
        id: String = this.id,
        author: Author = this.author,
        status: MessageStatus = this.status,
        created: Date? = this.created,
        received: Date = this.received,
        beforeTimestamp: Double = this.beforeTimestamp,
        content: MessageContent = this.content,
        metadata: Map<String, Any>? = this.metadata,
        sourceId: String? = this.sourceId,
        localId: String = this.localId,
        payload: String? = this.payload

    ) = Message2(
        id = id,
        author = author,
        status = status,
        created = created,
        received = received,
        beforeTimestamp = beforeTimestamp,
        content = content,
        metadata = metadata,
        sourceId = sourceId,
        localId = localId,
        payload = payload
    )

    /**
     * Return true if the given participant has the same user id as the author
     *
     * @param participant
     * @return true if the participant's user id is the same as this message author's user id
     */
    fun isAuthor(participant: Participant?): Boolean {
        // With a null participant, author.userId is compared against null.
        return author.userId == participant?.userId
    }

    companion object {
        fun create(
            content: MessageContent,
            createdTime: Date = Date(),
            metadata: Map<String, Any> = emptyMap(),
            payload: String? = null
        ): Message2 {
            // The same UUID string is used as both id and localId.
            val uuid = UUID.randomUUID().toString()
            return Message2(
                id = uuid,
                author = Author(),
                status = MessageStatus.Pending(),
                created = createdTime,
                received = createdTime,
                beforeTimestamp = TimeUnit.MILLISECONDS.toSeconds(createdTime.toMillis()).toDouble(),
                content = content,
                metadata = metadata,
                sourceId = null,
                localId = uuid,
                payload = payload
            )
        }
    }

}
