/*
 * Reads and writes the single-key wrapper object holding "article" for ArticleResponseDto, handing
 * the inner object to the ArticleDto adapter that Moshi resolves. The article is required. Unknown
 * keys are skipped, but a null or absent article fails the parse.
 */
package zendesk.guidekit.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ArticleResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article")

  private val articleAdapter: JsonAdapter<ArticleDto> =
      moshi.adapter(ArticleDto::class.java, emptySet(), "article")

  override fun fromJson(reader: JsonReader): ArticleResponseDto {
    var article: ArticleDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null article throws here, while a missing key throws at construction below.
        0 -> article = articleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("article",
            "article", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArticleResponseDto(
        article = article ?: throw Util.missingProperty("article", "article", reader)
    )
  }

  /**
   * Always writes the article key, and a null DTO throws.
   */
  override fun toJson(writer: JsonWriter, value: ArticleResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article")
    articleAdapter.toJson(writer, value.article)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("ArticleResponseDto").append(')')
  }
}
