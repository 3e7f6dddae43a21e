/*
 * Wraps a single ArticleDto under the JSON key article for decoding an article response.
 */
package app.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.guidekit.android.internal.rest.model.ArticleResponseDto")
data class ArticleResponseDto(
    val article: ArticleDto
)
