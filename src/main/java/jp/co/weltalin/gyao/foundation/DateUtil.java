/*
 * Parses RFC 3339 style timestamps with a numeric or Z offset and whole seconds into a
 * LocalDateTime. Text that does not match the pattern gives null instead of an exception.
 */
package jp.co.weltalin.gyao.foundation;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public class DateUtil {
    static DateTimeFormatter rfc3339Formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    /**
     * The offset is parsed but not applied: the result keeps the wall-clock fields, so one instant
     * written with two different offsets gives two different values.
     */
    public static LocalDateTime rfc3339LocalTimeDate(String rfc3339DateString) {
        LocalDateTime date = null;
        try {
            date = LocalDateTime.parse(rfc3339DateString, rfc3339Formatter);
        } catch (DateTimeParseException e) {
            // unparsable input yields null
        }
        return date;
    }
}
