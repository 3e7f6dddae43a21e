/*
 * Maps JSON strings to LocalDateTime and back with ISO_DATE_TIME, for use as Moshi @FromJson and
 * @ToJson methods.
 */
package zendesk.guidekit.android.internal.rest.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * LocalDateTime adapter converts ISO date-time strings to and from a LocalDateTime.
 */
internal class LocalDateTimeJsonAdapter {

    private val formatter = DateTimeFormatter.ISO_DATE_TIME

    @FromJson
    fun fromJson(dateTimeString: String): LocalDateTime {
        // A trailing offset or zone such as Z or +02:00 is accepted but dropped, and malformed
        // text throws DateTimeParseException.
        return LocalDateTime.parse(dateTimeString, formatter)
    }

    @ToJson
    fun toJson(dateTime: LocalDateTime): String {
        return dateTime.format(formatter)
    }
}
