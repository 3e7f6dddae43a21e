/*
 * Turns a RestMessage into the MessageAction subtype picked by MessageActionType.from(type), or
 * into null when the type maps to no known action. Each branch fills missing REST fields with
 * defaults: an empty map for metadata, empty strings for text, uri, payload, currency and
 * fallback, false for flags and 0 for amount. The caller's sourceType string is converted with
 * MessageSourceType.from and used only by Link and WebView.
 */
package zendesk.conversationkit.android.model

import zendesk.conversationkit.android.internal.rest.model.RestMessage

fun RestMessage.create(sourceType: String): MessageAction? =
    when (MessageActionType.from(type)) {

        null -> {
            null
        }
        // Only the exact state "paid" gives PAID; any other value, including null, gives OFFERED.
        MessageActionType.BUY -> {
            MessageAction.Buy(
                id = id,
                metadata = metadata ?: emptyMap(),
                text = text ?: "",
                uri = uri ?: "",
                amount = amount ?: 0L,
                currency = currency ?: "",
                state = if (state == "paid") MessageActionBuyState.PAID else MessageActionBuyState.OFFERED
            )
        }

        MessageActionType.LINK -> {
            MessageAction.Link(
                id = id,
                metadata = metadata ?: emptyMap(),
                text = text ?: "",
                uri = uri ?: "",
                default = default ?: false,
                sourceType = MessageSourceType.from(sourceType)
            )
        }

        MessageActionType.LOCATION_REQUEST -> {
            MessageAction.LocationRequest(
                id = id,
                metadata = metadata ?: emptyMap(),
                text = text ?: ""
            )
        }

        // Postback actions always start not loading, whatever the incoming data says.
        MessageActionType.POSTBACK -> {
            MessageAction.Postback(
                id = id,
                metadata = metadata ?: emptyMap(),
                text = text ?: "",
                payload = payload ?: "",
                isLoading = false
            )
        }

        // iconUrl is passed through unchanged and may stay null.
        MessageActionType.REPLY -> {
            MessageAction.Reply(
                id = id,
                metadata = metadata ?: emptyMap(),
                text = text ?: "",
                iconUrl = iconUrl,
                payload = payload ?: ""
            )
        }

        // Share keeps only id and metadata and ignores the other REST fields.
        MessageActionType.SHARE -> {
            MessageAction.Share(
                id = id,
                metadata = metadata ?: emptyMap()
            )
        }

        // size is uppercased before valueOf, so "full" becomes FULL; a null size defaults to FULL,
        // and a name with no matching constant makes valueOf throw IllegalArgumentException.
        MessageActionType.WEBVIEW -> {
            MessageAction.WebView(
                id = id,
                metadata = metadata ?: emptyMap(),
                text = text ?: "",
                uri = uri ?: "",
                fallback = fallback ?: "",
                default = default ?: false,
                openOnReceive = openOnReceive ?: false,
                size = MessageActionSize.valueOf(
                    size?.uppercase() ?: MessageActionSize.FULL.toString()
                ),
                sourceType = MessageSourceType.from(sourceType)
            )
        }
    }
