/*
 * Reads and writes AttachmentDto as a flat JSON object through Moshi. Keys are matched by position
 * in a fixed options table, and a few field adapters are shared across properties of the same
 * type. article_id and id are required and read with a primitive long adapter. The other ten
 * properties are optional and stay null when absent.
 */
package zendesk.guidekit.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

internal class AttachmentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AttachmentDto>() {
  /**
   * Position must match the when branches, so "article_id" is 0 and "url" is 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("article_id", "content_type",
      "content_url", "created_at", "display_file_name", "file_name", "relative_path", "updated_at",
      "id", "inline", "size", "url")

  /**
   * Primitive long adapter reused for both required ids, article_id and id.
   */
  private val articleIdAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "articleId")

  /**
   * Nullable String adapter shared by content_type, content_url, display_file_name, file_name,
   * relative_path and url.
   */
  private val contentTypeAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "contentType")

  /**
   * Also used for updated_at.
   */
  private val createdAtAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "createdAt")

  private val inlineAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "inline")

  /**
   * Boxed Long, so a JSON null size decodes to null, unlike the two ids.
   */
  private val sizeAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "size")

  /**
   * Fills local vars as keys arrive in any order, then builds the DTO after endObject. A repeated
   * key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): AttachmentDto {
    var articleId: Long? = null
    var contentType: String? = null
    var contentUrl: String? = null
    var createdAt: LocalDateTime? = null
    var displayFileName: String? = null
    var fileName: String? = null
    var relativePath: String? = null
    var updatedAt: LocalDateTime? = null
    var id: Long? = null
    var inline: Boolean? = null
    var size: Long? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null article_id fails at once. The message gives the property name articleId and the
        // JSON key article_id.
        0 -> articleId = articleIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId",
            "article_id", reader)
        1 -> contentType = contentTypeAdapter.fromJson(reader)
        2 -> contentUrl = contentTypeAdapter.fromJson(reader)
        3 -> createdAt = createdAtAdapter.fromJson(reader)
        4 -> displayFileName = contentTypeAdapter.fromJson(reader)
        5 -> fileName = contentTypeAdapter.fromJson(reader)
        6 -> relativePath = contentTypeAdapter.fromJson(reader)
        7 -> updatedAt = createdAtAdapter.fromJson(reader)
        // Same adapter as article_id, with the same immediate failure on JSON null.
        8 -> id = articleIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        9 -> inline = inlineAdapter.fromJson(reader)
        10 -> size = sizeAdapter.fromJson(reader)
        11 -> url = contentTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole unknown value, nested or not, before the next key is read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both ids are checked for absence only here, after the object closes. A document with neither
    // key reports article_id, since its argument is evaluated first.
    return AttachmentDto(
        articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
        contentType = contentType,
        contentUrl = contentUrl,
        createdAt = createdAt,
        displayFileName = displayFileName,
        fileName = fileName,
        relativePath = relativePath,
        updatedAt = updatedAt,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        inline = inline,
        size = size,
        url = url
    )
  }

  /**
   * Emits all 12 keys in options order. Null optional values go to the writer, whose
   * serializeNulls setting decides whether they appear.
   */
  override fun toJson(writer: JsonWriter, value: AttachmentDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article_id")
    articleIdAdapter.toJson(writer, value.articleId)
    writer.name("content_type")
    contentTypeAdapter.toJson(writer, value.contentType)
    writer.name("content_url")
    contentTypeAdapter.toJson(writer, value.contentUrl)
    writer.name("created_at")
    createdAtAdapter.toJson(writer, value.createdAt)
    writer.name("display_file_name")
    contentTypeAdapter.toJson(writer, value.displayFileName)
    writer.name("file_name")
    contentTypeAdapter.toJson(writer, value.fileName)
    writer.name("relative_path")
    contentTypeAdapter.toJson(writer, value.relativePath)
    writer.name("updated_at")
    createdAtAdapter.toJson(writer, value.updatedAt)
    writer.name("id")
    articleIdAdapter.toJson(writer, value.id)
    writer.name("inline")
    inlineAdapter.toJson(writer, value.inline)
    writer.name("size")
    sizeAdapter.toJson(writer, value.size)
    writer.name("url")
    contentTypeAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  /**
   * 35 is just the builder's starting capacity.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("AttachmentDto").append(')')
  }
}
