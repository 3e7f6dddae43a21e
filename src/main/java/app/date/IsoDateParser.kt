/*
 * Parses a date-time text with seconds and an optional offset into a ZonedDateTime.
 */
package app.date

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object IsoDateParser {
    fun parseIsoDate(isoDate: String): ZonedDateTime {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][Z]")
        return ZonedDateTime.parse(isoDate, formatter)
    }
}
