/*
 * A sealed hierarchy of row models for a message list, each carrying a string id through the base
 * class. Most subtypes wrap a conversation Message with display attributes: direction, position,
 * shape, size, delivery status and an optional receipt. Because the hierarchy is sealed, a `when`
 * over MessageItem can cover every subtype without an else branch. Data classes give value
 * equality, so two rows are equal only when they are the same subtype and all their fields match.
 */
package app.messaging.model

import java.util.UUID
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.messaging.android.internal.model.LoadMoreStatus
import zendesk.messaging.android.internal.model.MessageLogType
import zendesk.messaging.android.internal.model.MessageSize

/**
 * Each subtype overrides id and passes it to this constructor, so reading id through the base type
 * returns the subtype's value.
 */
internal sealed class MessageItem(open val id: String) {

    /**
     * Only id, direction, status and message are required. The rest default to a standalone,
     * normal-size row with no label, avatar or receipt.
     */
    internal data class TextMessageContainer(
        override val id: String,
        val label: String? = null,
        val avatarUrl: String? = null,
        val direction: MessageDirection,
        val position: MessagePosition = MessagePosition.STANDALONE,
        val shape: MessageShape = MessageShape.STANDALONE,
        val size: MessageSize = MessageSize.NORMAL,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt? = null
    ): MessageItem(id)

    /**
     * Unlike the other message containers, this one has no size field and no defaults, and it adds
     * a nullable authorization token.
     */
    internal data class ImageMessageContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt?,
        val authorizationToken: String?,
    ): MessageItem(id)

    /**
     * Every field must be given; nothing has a default.
     */
    internal data class CarouselContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val size: MessageSize,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt?
    ): MessageItem(id)


    /**
     * Has the same fields and defaults as TextMessageContainer but is a distinct type, so `when`
     * branches can tell the two apart.
     */
    internal data class FileMessageContainer(
        override val id: String,
        val label: String? = null,
        val avatarUrl: String? = null,
        val direction: MessageDirection,
        val position: MessagePosition = MessagePosition.STANDALONE,
        val shape: MessageShape = MessageShape.STANDALONE,
        val size: MessageSize = MessageSize.NORMAL,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt? = null
    ): MessageItem(id)

    internal data class FormMessageContainer(
        override val id: String,
        val label: String? = null,
        val avatarUrl: String? = null,
        val direction: MessageDirection,
        val position: MessagePosition = MessagePosition.STANDALONE,
        val shape: MessageShape = MessageShape.STANDALONE,
        val size: MessageSize = MessageSize.NORMAL,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt? = null
    ): MessageItem(id)

    /**
     * Replies are typed as List<*>, so readers get elements as Any? and must cast them.
     */
    internal data class QuickReply(
        override val id: String,
        val replies: List<*>
    ): MessageItem(id)

    internal data class MessageContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val size: MessageSize,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt?
    ): MessageItem(id)


    /**
     * Here avatarUrl is non-null, unlike the nullable avatars elsewhere.
     */
    internal data class TypingIndicatorContainer(
        override val id: String,
        val avatarUrl: String
    ): MessageItem(id)

    /**
     * The default id is a fresh random UUID on each construction. Two LoadMore items built with
     * the same status but default ids are therefore unequal.
     */
    internal data class LoadMore(
        override val id: String = UUID.randomUUID().toString(),
        val failedRetryText: String? = null,
        val status: LoadMoreStatus
    ): MessageItem(id)

    /**
     * type is a var, and it takes part in equals and hashCode. Changing it on an instance held in
     * a hash-based collection can make that instance unfindable.
     */
    internal data class MessagesDivider(
        override val id: String,
        val text: String,
        var type: MessageLogType
    ) : MessageItem(id)
}
