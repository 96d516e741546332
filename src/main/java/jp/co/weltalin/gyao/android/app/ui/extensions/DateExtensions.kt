/*
 * Turns domain date values into display strings. Each wrapper returns null when its value is null;
 * otherwise it puts a localized label before the time text. The OffsetDateTime helpers add the
 * year only when the date's year differs from that of now, and a second pair of helpers leaves out
 * the weekday. Every pattern uses Locale.JAPANESE, so weekday names follow that locale.
 */
package jp.co.weltalin.gyao.android.app.ui.extensions

import android.content.Context
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.ExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.date.LatestVideoDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/**
 * Each formatter is built on first use and then shared by every call. DateTimeFormatter is
 * immutable, so one instance can serve all callers.
 */
private val sameYearWeekdayFormatter by lazy {
    DateTimeFormatter.ofPattern("M/d (EEE) H:mm", Locale.JAPANESE)
}
/**
 * Same as the pattern above but with the year in front. It is used only when the year differs from
 * that of now.
 */
private val otherYearWeekdayFormatter by lazy {
    DateTimeFormatter.ofPattern("yyyy/M/d (EEE) H:mm", Locale.JAPANESE)
}
private val sameYearFormatter by lazy {
    DateTimeFormatter.ofPattern("M/d H:mm", Locale.JAPANESE)
}
private val otherYearFormatter by lazy {
    DateTimeFormatter.ofPattern("yyyy/M/d H:mm", Locale.JAPANESE)
}

/**
 * The label comes from the expiration type. For VIEW with a time in the current year, the result
 * is the view_expiration text, a space, and then the pattern "M/d (EEE) H:mm".
 */
fun ExpirationDate.formatBasedOn(context: Context, now: OffsetDateTime): String? = value?.let {
    // This when has to cover every type, so a new type needs a branch both here and in
    // formatWithoutDaysOfWeek.
    val title = when (type) {
        ExpirationDate.Type.DELIVERY -> context.getString(R.string.delivery_end)
        ExpirationDate.Type.VIEW -> context.getString(R.string.view_expiration)
        ExpirationDate.Type.SALES -> context.getString(R.string.sales_expiration)
    }
    "$title ${it.formatBasedOn(now)}"
}

/**
 * The time always uses the same-year pattern without any year check, and a newline splits the
 * label from the time.
 */
fun StartDate.formatWithLinefeedBasedOn(context: Context): String? = value?.let {
    "${context.getString(R.string.delivery_start)}\n${it.format(sameYearWeekdayFormatter)}"
}

fun ExpirationDate.formatWithoutDaysOfWeek(context: Context, now: OffsetDateTime): String? = value?.let {
    val title = when (type) {
        ExpirationDate.Type.DELIVERY -> context.getString(R.string.delivery_end)
        ExpirationDate.Type.VIEW -> context.getString(R.string.view_expiration)
        ExpirationDate.Type.SALES -> context.getString(R.string.sales_expiration)
    }
    "$title ${it.formatWithoutDaysOfWeek(now)}"
}

fun StartDate.formatBasedOn(context: Context, now: OffsetDateTime): String? = value?.let {
    "${context.getString(R.string.delivery_start)} ${it.formatBasedOn(now)}"
}

/**
 * The year is read from each value in its own offset, with no conversion between them.
 */
fun OffsetDateTime.formatWithoutDaysOfWeek(now: OffsetDateTime): String? =
    this.format(
        if (this.year == now.year) {
            sameYearFormatter
        } else {
            otherYearFormatter
        }
    )

fun EndDate.formatBasedOn(context: Context, now: OffsetDateTime): String? = value?.let {
    "${context.getString(R.string.delivery_end)} ${it.formatBasedOn(now)}"
}

fun LatestVideoDate.formatBasedOn(context: Context, now: OffsetDateTime): String? = value?.let {
    "${context.getString(R.string.update)} ${it.formatBasedOn(now)}"
}

/**
 * H gives unpadded 24-hour time, so 9:05 prints as "9:05".
 */
fun OffsetDateTime.formatBasedOn(now: OffsetDateTime): String =
    this.format(
        if (this.year == now.year) {
            sameYearWeekdayFormatter
        } else {
            otherYearWeekdayFormatter
        }
    )
