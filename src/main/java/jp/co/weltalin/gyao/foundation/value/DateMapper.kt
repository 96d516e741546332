/*
 * Moshi adapter that turns RFC 3339 timestamp strings into LocalDateTime. A numeric offset or Z is
 * required by the pattern, then dropped, keeping the wall-clock time as written. Null or
 * unparseable input yields null instead of an error.
 */
package jp.co.weltalin.gyao.foundation.value

import com.squareup.moshi.FromJson

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

class DateMapper {
    companion object {
        private val rfc3339Formatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
    }

    @FromJson fun fromJson(dateTime: String?): LocalDateTime? {
        if (dateTime == null) {
            return null
        }
        try {
            return LocalDateTime.parse(dateTime, rfc3339Formatter)
        } catch (e: DateTimeParseException) {
            return null
        }
    }
}
