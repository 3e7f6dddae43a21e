/*
 * Wraps the attachment list sent under article_attachments; a missing key yields null rather than
 * an empty list.
 */
package app.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.guidekit.android.internal.rest.model.AttachmentResponseDto")
data class AttachmentResponseDto(
    @SerialName("article_attachments")
    val articleAttachments: List<AttachmentDto>? = null
)
