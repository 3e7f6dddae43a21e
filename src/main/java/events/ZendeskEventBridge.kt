/*
 * Forwards messaging events to a single dispatch callback. At construction it registers a listener
 * on the given ConversationKit, and handleEvent turns three kinds of ConversationKitEvent into
 * ZendeskEvent values while ignoring every other kind. Each publish method builds one ZendeskEvent
 * from its arguments and passes it straight to the same callback on the calling thread. Every
 * publish method except publishFieldValidationFailed defaults id to a fresh random UUID string and
 * timestamp to the current time via DateUtils.toTimestamp. The callback is the only state the
 * class keeps.
 */
package events

import util.DateUtils
import java.util.Date
import java.util.UUID
import zendesk.android.events.ArticleBrowserClickedDetails
import zendesk.android.events.ArticleClickedDetails
import zendesk.android.events.ConnectionStatus
import zendesk.android.events.ConversationAgentAssignedDetails
import zendesk.android.events.ConversationExtensionDisplayedDetails
import zendesk.android.events.ConversationExtensionOpenedDetails
import zendesk.android.events.ConversationServedByAgentDetails
import zendesk.android.events.ConversationUnreadCountChange
import zendesk.android.events.ConversationWithAgentRequestedDetails
import zendesk.android.events.NewConversationButtonClickedDetails
import zendesk.android.events.PostbackButtonClickedDetails
import zendesk.android.events.ProactiveMessageClickedDetails
import zendesk.android.events.ProactiveMessageDisplayedDetails
import zendesk.android.events.ZendeskEvent
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitEvent

/**
 * The dispatchEvent callback receives both the events translated from ConversationKit and those
 * built by the publish methods, in the order they are produced.
 */
class ZendeskEventBridge(
    private val dispatchEvent: Function1<ZendeskEvent, Unit>,
    conversationKit: ConversationKit
) {

    /**
     * Chooses the event by type checks in order, and at most one dispatch happens per incoming
     * event.
     */
    private fun handleEvent(conversationKitEvent: ConversationKitEvent) {
        if (conversationKitEvent is ConversationKitEvent.b_2) {
            // ConnectionStatus.valueOf is looked up by the enum constant name, so a name with no
            // matching ConnectionStatus constant makes valueOf throw IllegalArgumentException.
            dispatchEvent.invoke(
                ZendeskEvent.ConnectionStatusChanged(
                    ConnectionStatus.valueOf(conversationKitEvent.a().name)
                )
            )
        } else if (conversationKitEvent is ConversationKitEvent.u_2) {
            // The value from a() becomes the payload of SendMessageFailed unchanged.
            dispatchEvent.invoke(ZendeskEvent.SendMessageFailed((conversationKitEvent as ConversationKitEvent.u_2).a()))
        } else if (conversationKitEvent is ConversationKitEvent.d_2) {
            // Any event type not matched above falls through with no dispatch.
            dispatchEvent.invoke(ZendeskEvent.ConversationAdded((conversationKitEvent as ConversationKitEvent.d_2).a().h()))
        }
    }

    /**
     * Defaults are evaluated on each call, so two calls without id get two different UUIDs and
     * each gets its own timestamp. Because id and timestamp come first, url must be passed by name
     * when they are left out.
     */
    fun publishArticleBrowserClicked(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = DateUtils.toTimestamp(Date()),
        url: String
    ) {
        // The url is wrapped in ArticleBrowserClickedDetails rather than passed directly on the
        // event.
        val event: ZendeskEvent.ArticleBrowserClicked = ZendeskEvent.ArticleBrowserClicked(
            id,
            timestamp,
            ArticleBrowserClickedDetails(url)
        )
        dispatchEvent(event)
    }

    fun publishArticleClicked(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = DateUtils.toTimestamp(Date()),
        data: Long,
        articleTitle: String
    ) {
        // The data value and articleTitle are packed into ArticleClickedDetails in that order.
        val event: ZendeskEvent.ArticleClicked =
            ZendeskEvent.ArticleClicked(id, timestamp, ArticleClickedDetails(data, articleTitle))
        dispatchEvent(event)
    }

    fun publishConversationAgentAssigned(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = DateUtils.toTimestamp(Date()),
        conversationId: String
    ) {
        val event: ZendeskEvent.ConversationAgentAssigned = ZendeskEvent.ConversationAgentAssigned(
            id,
            timestamp,
            ConversationAgentAssignedDetails(conversationId)
        )
        dispatchEvent(event)
    }

    /**
     * Both the displayed and opened extension events take the same conversationId and url pair,
     * each wrapped in its own details type.
     */
    fun publishConversationExtensionDisplayed(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = DateUtils.toTimestamp(Date()),
        conversationId: String,
        url: String
    ) {
        val event: ZendeskEvent.ConversationExtensionDisplayed = ZendeskEvent.ConversationExtensionDisplayed(
            id,
            timestamp,
            ConversationExtensionDisplayedDetails(conversationId, url)
        )
        dispatchEvent(event)
    }

    fun publishConversationExtensionOpened(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = DateUtils.toTimestamp(Date()),
        conversationId: String,
        url: String
    ) {
        val event: ZendeskEvent.ConversationExtensionOpened = ZendeskEvent.ConversationExtensionOpened(
            id,
            timestamp,
            ConversationExtensionOpenedDetails(conversationId, url)
        )
        dispatchEvent(event)
    }

    /**
     * Unlike most methods here, conversationId comes first, so it can be passed positionally while
     * id and timestamp keep their defaults; it may also be null, unlike
     * publishConversationStarted.
     */
    fun publishConversationOpened(
        conversationId: String?,
        timestamp: Long = DateUtils.toTimestamp(Date()),
        id: String = UUID.randomUUID().toString()
    ) {
        // The constructor order here is id, conversationId, timestamp, not the id, timestamp,
        // details order used by the details-based events.
        val event: ZendeskEvent.ConversationOpened =
            ZendeskEvent.ConversationOpened(id, conversationId, timestamp)
        dispatchEvent(event)
    }

    /**
     * The details object is supplied by the caller and passed through as is.
     */
    fun publishConversationServedByAgent(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = DateUtils.toTimestamp(Date()),
        data: ConversationServedByAgentDetails
    ) {
        val event: ZendeskEvent.ConversationServedByAgent = ZendeskEvent.ConversationServedByAgent(id, timestamp, data)
        dispatchEvent(event)
    }

    fun publishConversationStarted(
        conversationId: String,
        timestamp: Long = DateUtils.toTimestamp(Date()),
        id: String = UUID.randomUUID().toString()
    ) {
        val event: ZendeskEvent.ConversationStarted =
            ZendeskEvent.ConversationStarted(id, conversationId, timestamp)
        dispatchEvent(event)
    }

    fun publishConversationWithAgentRequested(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = DateUtils.toTimestamp(Date()),
        conversationId: String
    ) {
        val event: ZendeskEvent.ConversationWithAgentRequested =
            ZendeskEvent.ConversationWithAgentRequested(
                id,
                timestamp,
                ConversationWithAgentRequestedDetails(conversationId)
            )
        dispatchEvent(event)
    }

    /**
     * This is the only publish method with no id or timestamp; the event is built from the list
     * alone.
     */
    fun publishFieldValidationFailed(result: List<*>) {
        // Because of type erasure the cast to List of Nothing succeeds for any list, so element
        // types are not checked here.
        @Suppress("UNCHECKED_CAST")
        val event: ZendeskEvent.FieldValidationFailed =
            ZendeskEvent.FieldValidationFailed(result as List<Nothing>)
        dispatchEvent(event)
    }

    fun publishMessagesShown(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = DateUtils.toTimestamp(Date()),
        conversationId: String,
        messages: List<*>
    ) {
        // As above, the cast cannot fail at runtime and the messages list is passed through
        // without checking its elements.
        @Suppress("UNCHECKED_CAST")
        val event: ZendeskEvent.MessagesShown = ZendeskEvent.MessagesShown(id, conversationId, timestamp, messages as List<Nothing>)
        dispatchEvent(event)
    }

    fun publishMessagingClosed(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = DateUtils.toTimestamp(Date())
    ) {
        val event: ZendeskEvent.MessagingClosed = ZendeskEvent.MessagingClosed(id, timestamp)
        dispatchEvent(event)
    }

    fun publishMessagingOpened(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = DateUtils.toTimestamp(Date())
    ) {
        val event: ZendeskEvent.MessagingOpened = ZendeskEvent.MessagingOpened(id, timestamp)
        dispatchEvent(event)
    }

    fun publishNewConversationButtonClicked(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = DateUtils.toTimestamp(Date()),
        data: NewConversationButtonClickedDetails
    ) {
        val event: ZendeskEvent.NewConversationButtonClicked = ZendeskEvent.NewConversationButtonClicked(
            id,
            timestamp, data
        )
        dispatchEvent(event)
    }

    fun publishPostbackButtonClicked(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = DateUtils.toTimestamp(Date()),
        conversationId: String,
        actionName: String
    ) {
        val event: ZendeskEvent.PostbackButtonClicked =
            ZendeskEvent.PostbackButtonClicked(
                id,
                timestamp,
                PostbackButtonClickedDetails(conversationId, actionName)
            )
        dispatchEvent(event)
    }

    /**
     * The displayed and clicked proactive events take the same proactiveMessageId and campaignId
     * pair.
     */
    fun publishProactiveMessageClicked(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = DateUtils.toTimestamp(Date()),
        proactiveMessageId: Int,
        campaignId: String
    ) {
        val event: ZendeskEvent.ProactiveMessageClicked =
            ZendeskEvent.ProactiveMessageClicked(id, timestamp, ProactiveMessageClickedDetails(proactiveMessageId, campaignId))
        dispatchEvent(event)
    }

    fun publishProactiveMessageDisplayed(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = DateUtils.toTimestamp(Date()),
        proactiveMessageId: Int,
        campaignId: String
    ) {
        val event: ZendeskEvent.ProactiveMessageDisplayed =
            ZendeskEvent.ProactiveMessageDisplayed(
                id,
                timestamp, ProactiveMessageDisplayedDetails(proactiveMessageId, campaignId)
            )
        dispatchEvent(event)
    }

    fun publishUnreadMessageCountChanged(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = DateUtils.toTimestamp(Date()),
        data: ConversationUnreadCountChange,
        unreadMessageCount: Int
    ) {
        // Both the change details and the count are passed separately to the event.
        val event: ZendeskEvent.UnreadMessageCountChanged = ZendeskEvent.UnreadMessageCountChanged(id, timestamp, data, unreadMessageCount)
        dispatchEvent(event)
    }

    /**
     * dispatchEvent is a constructor property and is assigned before this block runs, so an event
     * delivered during registration can already be dispatched.
     */
    init {
        conversationKit.addEventListener { handleEvent(it) }
    }

}
