package jp.co.weltalin.gyao.android.app;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Formats the dates of videos and devices for display, such as "2016/04/01 10:00".
 */
public final class DateConverter {

    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");

    private DateConverter() {
    }

    public static String convert(LocalDateTime dateTime) {
        return dateTime.format(FORMATTER);
    }
}
