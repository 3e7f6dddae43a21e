/*
 * Models form fields as a sealed, serializable hierarchy: each subclass passes its own FieldType
 * to the base constructor, and kotlinx.serialization chooses the subclass from its SerialName, so
 * "email" decodes to Email.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class Field(
    val fieldType: FieldType,
) {
    /**
     * Abstract, so every subclass supplies id and label through its own constructor, letting
     * callers read them from any Field.
     */
    abstract val id: String
    abstract val label: String

    @Serializable
    @SerialName("select")
    data class Select(
        override val id: String,
        val name: String,
        override val label: String,
        val placeholder: String,
        val options: List<SelectOption>,
        val selectSize: Int,
        val select: List<SelectOption>,
    ) : Field(FieldType.SELECT)

    @Serializable
    @SerialName("email")
    data class Email(
        override val id: String,
        val name: String,
        override val label: String,
        val placeholder: String,
        val email: String,
    ) : Field(FieldType.EMAIL)

    @Serializable
    @SerialName("text")
    data class Text(
        override val id: String,
        val name: String,
        override val label: String,
        val placeholder: String,
        val minSize: Int,
        val maxSize: Int,
        val text: String,
    ) : Field(FieldType.TEXT)

    /**
     * The empty companion gives Field.Companion as a receiver for extension members.
     */
    companion object
}
