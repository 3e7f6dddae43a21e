/*
 * Models the body of an outgoing message as a sealed hierarchy that kotlinx.serialization encodes
 * polymorphically. Each subclass's SerialName ("text" or "formResponse") is written as the class
 * discriminator value. The transient type field repeats that name in memory only and is never
 * encoded. Each subclass defines its own equality, hashing and toString over its serialized
 * properties.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal sealed class SendMessageDto(@Transient val type: String = "") {

    @Serializable
    @SerialName("text")
    class Text(
        val role: String,
        val metadata: Map<String, @Contextual Any>? = null,
        val payload: String? = null,
        val text: String
    ) : SendMessageDto("text") {
        /**
         * Compares every serialized property; metadata uses map equality, so two null maps match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Text) return false

            if (role != other.role) return false
            if (metadata != other.metadata) return false
            if (payload != other.payload) return false
            if (text != other.text) return false

            return true
        }

        /**
         * Hashes the same four properties that equals compares, with null mapped to 0, so equal
         * instances hash alike.
         */
        override fun hashCode(): Int {
            var result = role.hashCode()
            result = 31 * result + (metadata?.hashCode() ?: 0)
            result = 31 * result + (payload?.hashCode() ?: 0)
            result = 31 * result + text.hashCode()
            return result
        }

        override fun toString(): String {
            return "Text(role=$role, metadata=$metadata, payload=$payload, text=$text)"
        }


    }

    @Serializable
    @SerialName("formResponse")
    class FormResponse(
        val role: String,
        val metadata: Map<String, @Contextual Any>? = null,
        val payload: String? = null,
        val fields: List<FormField>,
        val quotedMessageId: String
    ) : SendMessageDto("formResponse") {
        /**
         * Unlike Text, the fields list and quotedMessageId also take part in equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FormResponse) return false

            if (role != other.role) return false
            if (metadata != other.metadata) return false
            if (payload != other.payload) return false
            if (fields != other.fields) return false
            if (quotedMessageId != other.quotedMessageId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = role.hashCode()
            result = 31 * result + (metadata?.hashCode() ?: 0)
            result = 31 * result + (payload?.hashCode() ?: 0)
            result = 31 * result + fields.hashCode()
            result = 31 * result + quotedMessageId.hashCode()
            return result
        }

        override fun toString(): String {
            return "FormResponse(role=$role, metadata=$metadata, payload=$payload, fields=$fields, quotedMessageId=$quotedMessageId)"
        }
    }
}
