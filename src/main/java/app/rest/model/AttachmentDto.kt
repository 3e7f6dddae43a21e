/*
 * Holds one article attachment decoded from JSON, with @SerialName mapping snake_case keys onto
 * properties.
 */
package app.rest.model

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.guidekit.android.internal.rest.model.AttachmentDto")
data class AttachmentDto(
    @SerialName("article_id")
    val articleId: Long,
    @SerialName("content_type")
    val contentType: String? = null,
    @SerialName("content_url")
    val contentUrl: String? = null,
    @SerialName("created_at")
    @Contextual
    val createdAt: Date? = null,
    @SerialName("display_file_name")
    val displayFileName: String? = null,
    @SerialName("file_name")
    val fileName: String? = null,
    @SerialName("relative_path")
    val relativePath: String? = null,
    @SerialName("updated_at")
    @Contextual
    val updatedAt: Date? = null,
    @SerialName("id")
    val id: Long,
    @SerialName("inline")
    val inline: Boolean? = null,
    @SerialName("size")
    val size: Long? = null,
    @SerialName("url")
    val url: String? = null
)
