/*
 * Buy states of a message action, serialized as the constant names OFFERED and PAID.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
enum class MessageActionBuyState {
    OFFERED,
    PAID;
}
