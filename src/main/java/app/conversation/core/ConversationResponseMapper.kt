/*
 * Converts a REST u_2 into an l_2 for the given source type. Each message goes through j_2.a, and
 * any message it returns null for is dropped.
 */
package app.conversation.core

import zendesk.conversationkit.android.internal.rest.model.u_2
import zendesk.conversationkit.android.model.MessageItemSize
import zendesk.conversationkit.android.model.j_2
import zendesk.conversationkit.android.model.l_2

fun u_2.toConversation(sourceType: String): l_2 {
    // The size is chosen by exact match: only "large" gives LARGE, and any other value, such as
    // "Large" or "compact", gives COMPACT.
    return l_2(
        h(),
        c(),
        b().mapNotNull { restMessage -> j_2.a(restMessage, sourceType) },
        when (g()) {
            "large" -> MessageItemSize.LARGE
            else -> MessageItemSize.COMPACT
        },
        f(),
        e(),
        d()
    )
}
