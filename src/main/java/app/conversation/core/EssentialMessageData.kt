/*
 * Holds a fixed subset of a message's fields as a data class, so two instances are equal when all
 * nine values match.
 */
package app.conversation.core

import java.util.Date
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.b_2
import zendesk.conversationkit.android.model.h_2
import zendesk.conversationkit.android.model.k_2

data class EssentialMessageData(
    val id: String,
    val author: b_2,
    val status: MessageStatus,
    val received: Date,
    val created: Date?,
    val content: k_2,
    val metadata: Map<*, *>?,
    val sourceId: String?,
    val localId: String
) {
    /**
     * Copies each value from an h_2 through its accessor, in declaration order; created, metadata
     * and sourceId may be null, while localId may not.
     */
    constructor(message: h_2) : this(
        message.i(),
        message.d(),
        message.o(),
        message.m(),
        message.g(),
        message.f(),
        message.k(),
        message.n(),
        message.j(),
    )
}
