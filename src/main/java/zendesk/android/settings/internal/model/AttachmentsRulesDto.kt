/*
 * Carries the JSON flag "multi_attachments" as a Boolean via kotlinx.serialization.
 */
package zendesk.android.settings.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The field has no default, so decoding fails if "multi_attachments" is absent.
 */
@Serializable
internal data class AttachmentsRulesDto(
    @SerialName("multi_attachments")
    val multiAttachments: Boolean
)
