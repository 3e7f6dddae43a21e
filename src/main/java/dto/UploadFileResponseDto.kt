/*
 * Serializable response body that holds only a message id, registered under a fixed serial name.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.internal.rest.model.UploadFileResponseDto")
internal data class UploadFileResponseDto(
    val messageId: String
)
