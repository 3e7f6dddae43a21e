/*
 * Conversation kinds that kotlinx serialization encodes as "personal" and "sdkGroup" rather than
 * as their constant names.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConversationType {
    @SerialName("personal")
    PERSONAL,
    @SerialName("sdkGroup")
    GROUP;
}
