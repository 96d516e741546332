package jp.co.weltalin.gyao.android.app.ui.extensions

import android.content.Context
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import org.threeten.bp.OffsetDateTime

/**
 * The end of delivery without the weekday, as ExpirationDate.formatWithoutDaysOfWeek gives it for
 * a delivery date; a null value gives null.
 */
fun EndDate.formatWithoutDaysOfWeek(context: Context, now: OffsetDateTime): String? = value?.let {
    "${context.getString(R.string.delivery_end)} ${it.formatWithoutDaysOfWeek(now)}"
}
