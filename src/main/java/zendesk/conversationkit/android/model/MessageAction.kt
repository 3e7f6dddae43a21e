/*
 * Defines the action variants a message can carry as a sealed, kotlinx-serializable hierarchy,
 * where each subclass passes its fixed MessageActionType to the base constructor. The SerialName
 * on each subclass is the name that marks that variant in polymorphic serialization. Metadata
 * values are Contextual, so a serializer for them must be supplied at runtime.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * MessageAction
 * This represents all types of MessageAction.
 */
@Serializable
sealed class MessageAction(
    @SerialName("messageActionType")
    val type: MessageActionType
) {
    /**
     * Each variant overrides id as a constructor property, so it is encoded with that variant's
     * own fields.
     */
    abstract val id: String

    /**
     * Only metadata has a default here, so the other fields are required when decoding.
     */
    @Serializable
    @SerialName("postback")
    data class Postback(
        override val id: String,
        val metadata: Map<String, @Contextual Any> = mapOf(),
        val text: String,
        val payload: String,
        val isLoading: Boolean
    ) : MessageAction(MessageActionType.POSTBACK)

    /**
     * iconUrl may be null but has no default value.
     */
    @Serializable
    @SerialName("reply")
    data class Reply(
        override val id: String,
        val metadata: Map<String, @Contextual Any> = mapOf(),
        val text: String,
        val iconUrl: String?,
        val payload: String
    ) : MessageAction(MessageActionType.REPLY)

    /**
     * The Link variant also records a source type and whether it is the default action.
     */
    @Serializable
    @SerialName("link")
    data class Link(
        override val id: String,
        val metadata: Map<String, @Contextual Any> = mapOf(),
        val text: String,
        val uri: String,
        val default: Boolean,
        val sourceType: MessageSourceType
    ) : MessageAction(MessageActionType.LINK)

    /**
     * Carries no text or payload, only an id and metadata.
     */
    @Serializable
    @SerialName("share")
    data class Share(
        override val id: String,
        val metadata: Map<String, @Contextual Any> = mapOf()
    ) : MessageAction(MessageActionType.SHARE)

    /**
     * Holds the most fields of any variant, including size, fallback and openOnReceive, and none
     * of them except metadata has a default.
     */
    @Serializable
    @SerialName("webview")
    data class WebView(
        override val id: String,
        val metadata: Map<String, @Contextual Any> = mapOf(),
        val text: String,
        val uri: String,
        val fallback: String,
        val default: Boolean,
        val openOnReceive: Boolean,
        val size: MessageActionSize,
        val sourceType: MessageSourceType
    ) : MessageAction(MessageActionType.WEBVIEW)

    /**
     * Carries only display text besides its id and metadata.
     */
    @Serializable
    @SerialName("locationRequest")
    data class LocationRequest(
        override val id: String,
        val metadata: Map<String, @Contextual Any> = mapOf(),
        val text: String
    ) : MessageAction(MessageActionType.LOCATION_REQUEST)

    /**
     * The amount is a Long and is stored with a currency string and a buy state.
     */
    @Serializable
    @SerialName("buy")
    data class Buy(
        override val id: String,
        val metadata: Map<String, @Contextual Any> = mapOf(),
        val text: String,
        val uri: String,
        val amount: Long,
        val currency: String,
        val state: MessageActionBuyState
    ) : MessageAction(MessageActionType.BUY)
}
