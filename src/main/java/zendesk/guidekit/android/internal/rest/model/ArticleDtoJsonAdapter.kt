/*
 * Reads and writes the JSON object for ArticleDto through Moshi, one key per property. Each JSON
 * name is looked up in a fixed options table, and its position picks the branch in fromJson. Field
 * adapters are built once from the Moshi instance and reused by every property of the same type,
 * in both directions. Only id and locale are required, and every other property stays null when
 * its key is absent.
 */
package zendesk.guidekit.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

internal class ArticleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleDto>() {
  /**
   * Index order here must match the numbered branches in fromJson. Adding one name before "id"
   * would move it to 13, the locale branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("author_id",
      "comments_disabled", "created_at", "html_url", "label_names", "section_id", "source_locale",
      "updated_at", "vote_count", "vote_sum", "body", "draft", "id", "locale", "name", "outdated",
      "position", "promoted", "title", "url")

  /**
   * Boxed Long, so a JSON null decodes to null. Both methods also use it for section_id.
   */
  private val authorIdAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "authorId")

  /**
   * Shared by comments_disabled, draft, outdated and promoted.
   */
  private val commentsDisabledAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "commentsDisabled")

  private val createdAtAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "createdAt")

  /**
   * One nullable String adapter serves html_url, source_locale, body, name, title and url.
   */
  private val htmlUrlAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "htmlUrl")

  private val labelNamesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "labelNames")

  /**
   * Shared by vote_count, vote_sum and position.
   */
  private val voteCountAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "voteCount")

  /**
   * Primitive long, unlike authorIdAdapter, for the required id.
   */
  private val idAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Typed non-null so that a JSON null for locale reaches the unexpectedNull throw in fromJson.
   */
  private val localeAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "locale")

  /**
   * Collects each property in a local var while walking the object's keys, then builds the DTO
   * once endObject succeeds. A key that repeats overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): ArticleDto {
    var authorId: Long? = null
    var commentsDisabled: Boolean? = null
    var createdAt: LocalDateTime? = null
    var htmlUrl: String? = null
    var labelNames: List<String>? = null
    var sectionId: Long? = null
    var sourceLocale: String? = null
    var updatedAt: LocalDateTime? = null
    var voteCount: Int? = null
    var voteSum: Int? = null
    var body: String? = null
    var draft: Boolean? = null
    var id: Long? = null
    var locale: String? = null
    var name: String? = null
    var outdated: Boolean? = null
    var position: Int? = null
    var promoted: Boolean? = null
    var title: String? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed. For example,
      // "author" gives -1 and "vote_sum" gives 9.
      when (reader.selectName(options)) {
        0 -> authorId = authorIdAdapter.fromJson(reader)
        1 -> commentsDisabled = commentsDisabledAdapter.fromJson(reader)
        2 -> createdAt = createdAtAdapter.fromJson(reader)
        3 -> htmlUrl = htmlUrlAdapter.fromJson(reader)
        4 -> labelNames = labelNamesAdapter.fromJson(reader)
        5 -> sectionId = authorIdAdapter.fromJson(reader)
        6 -> sourceLocale = htmlUrlAdapter.fromJson(reader)
        7 -> updatedAt = createdAtAdapter.fromJson(reader)
        8 -> voteCount = voteCountAdapter.fromJson(reader)
        9 -> voteSum = voteCountAdapter.fromJson(reader)
        10 -> body = htmlUrlAdapter.fromJson(reader)
        11 -> draft = commentsDisabledAdapter.fromJson(reader)
        // A present but null id fails here at once, naming the JSON key. This is separate from the
        // missing-key check at construction.
        12 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        13 -> locale = localeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale",
            "locale", reader)
        14 -> name = htmlUrlAdapter.fromJson(reader)
        15 -> outdated = commentsDisabledAdapter.fromJson(reader)
        16 -> position = voteCountAdapter.fromJson(reader)
        17 -> promoted = commentsDisabledAdapter.fromJson(reader)
        18 -> title = htmlUrlAdapter.fromJson(reader)
        19 -> url = htmlUrlAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so the loop resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // id and locale are checked for absence only here, and all other properties pass through as
    // null when missing.
    return ArticleDto(
        authorId = authorId,
        commentsDisabled = commentsDisabled,
        createdAt = createdAt,
        htmlUrl = htmlUrl,
        labelNames = labelNames,
        sectionId = sectionId,
        sourceLocale = sourceLocale,
        updatedAt = updatedAt,
        voteCount = voteCount,
        voteSum = voteSum,
        body = body,
        draft = draft,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        name = name,
        outdated = outdated,
        position = position,
        promoted = promoted,
        title = title,
        url = url
    )
  }

  /**
   * Writes all 20 keys in options order, null properties included. Whether a null is emitted or
   * dropped is left to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ArticleDto?) {
    // A null DTO throws instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("author_id")
    authorIdAdapter.toJson(writer, value.authorId)
    writer.name("comments_disabled")
    commentsDisabledAdapter.toJson(writer, value.commentsDisabled)
    writer.name("created_at")
    createdAtAdapter.toJson(writer, value.createdAt)
    writer.name("html_url")
    htmlUrlAdapter.toJson(writer, value.htmlUrl)
    writer.name("label_names")
    labelNamesAdapter.toJson(writer, value.labelNames)
    writer.name("section_id")
    authorIdAdapter.toJson(writer, value.sectionId)
    writer.name("source_locale")
    htmlUrlAdapter.toJson(writer, value.sourceLocale)
    writer.name("updated_at")
    createdAtAdapter.toJson(writer, value.updatedAt)
    writer.name("vote_count")
    voteCountAdapter.toJson(writer, value.voteCount)
    writer.name("vote_sum")
    voteCountAdapter.toJson(writer, value.voteSum)
    writer.name("body")
    htmlUrlAdapter.toJson(writer, value.body)
    writer.name("draft")
    commentsDisabledAdapter.toJson(writer, value.draft)
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("locale")
    localeAdapter.toJson(writer, value.locale)
    writer.name("name")
    htmlUrlAdapter.toJson(writer, value.name)
    writer.name("outdated")
    commentsDisabledAdapter.toJson(writer, value.outdated)
    writer.name("position")
    voteCountAdapter.toJson(writer, value.position)
    writer.name("promoted")
    commentsDisabledAdapter.toJson(writer, value.promoted)
    writer.name("title")
    htmlUrlAdapter.toJson(writer, value.title)
    writer.name("url")
    htmlUrlAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  /**
   * Label shown when the adapter is printed. 32 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("ArticleDto").append(')')
  }
}
