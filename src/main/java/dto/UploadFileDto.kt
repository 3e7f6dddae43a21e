/*
 * Bundles an author, upload metadata and an Upload into one value that has no serialization
 * annotations.
 */
package dto

import zendesk.conversationkit.android.internal.rest.model.AuthorDto

internal data class UploadFileDto(
    val author: AuthorDto,
    val metadata: UploadMetadata,
    val upload: Upload
)
