/*
 * Reads and writes the wrapper object holding an article_attachments array for
 * AttachmentResponseDto. The list is parsed element by element with the adapter Moshi resolves for
 * the parameterized List of AttachmentDto. Unlike the article wrapper, the list is optional. An
 * absent or null key leaves articleAttachments null, and an empty array gives an empty list.
 */
package zendesk.guidekit.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class AttachmentResponseDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AttachmentResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article_attachments")

  private val articleAttachmentsAdapter: JsonAdapter<List<AttachmentDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AttachmentDto::class.java),
          emptySet(), "articleAttachments")

  override fun fromJson(reader: JsonReader): AttachmentResponseDto {
    var articleAttachments: List<AttachmentDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check here, so a JSON null simply leaves the property null.
        0 -> articleAttachments = articleAttachmentsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AttachmentResponseDto(
        articleAttachments = articleAttachments
    )
  }

  /**
   * Always writes the article_attachments key. A null list is left to the writer's serializeNulls
   * setting, and a null DTO throws.
   */
  override fun toJson(writer: JsonWriter, value: AttachmentResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article_attachments")
    articleAttachmentsAdapter.toJson(writer, value.articleAttachments)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("AttachmentResponseDto").append(')')
  }
}
