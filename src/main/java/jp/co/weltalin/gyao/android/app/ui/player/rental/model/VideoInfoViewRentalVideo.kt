/*
 * Supplies a rental video's title, rating, sub/dub type and purchase state to the video info view.
 * Clipping is always off, and description and date are empty text. The private helpers build an
 * expiration line: a label chosen by the expiry type, then the date formatted relative to now. An
 * optional remaining-time detail follows, and it is coloured when one day or less remains.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.model

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.app.ui.extensions.getDetailText
import jp.co.weltalin.gyao.android.app.ui.player.widget.VideoInfoViewVideo
import jp.co.weltalin.gyao.android.core.domain.model.date.ExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.date.RemainingTime
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProgramRating
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.SubDubType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.RentalVideo

import org.threeten.bp.OffsetDateTime

internal class VideoInfoViewRentalVideo(
        private val video: RentalVideo
) : VideoInfoViewVideo {
    /**
     * Always empty text; the same holds for date below.
     */
    override fun description(context: Context): CharSequence = ""

    override val title: VideoTitle
        get() = video.title

    override val allowPlaybackSpeedChange: Boolean
        get() = true // TODO: Dummy

    override val allowClip: Boolean
        get() = false

    override val showRentalTag: Boolean
        get() = true // TODO: Dummy

    override val rating: ProgramRating?
        get() = video.programRating

    override val subDubType: SubDubType?
        get() = video.subDubType

    override fun date(context: Context): CharSequence = ""

    /**
     * Read from the video on each access, so it tracks the video's current purchase state.
     */
    override val isPurchased: Boolean get() = video.isPurchased

    private fun expirationDateText(context: Context, date: ExpirationDate): CharSequence {
        val prefix = context.getString(
                when (date.type) {
                    ExpirationDate.Type.DELIVERY -> R.string.delivery_end
                    ExpirationDate.Type.VIEW     -> R.string.view_expiration
                    ExpirationDate.Type.SALES    -> R.string.sales_expiration
                }
        )


        // A null date gives the label followed by the default end-date text, with no relative
        // formatting and no remaining time.
        val dateValue = date.value ?: return "$prefix ${context.getString(R.string.default_end_date)}"
        // The current time is read once here, so the formatted date and the remaining time are
        // both measured against the same instant.
        return formatDateText(context, prefix, dateValue, OffsetDateTime.now())
    }

    /**
     * The text is the label, a space, then the date formatted against now; the remaining-time
     * detail is appended only when getDetailText returns non-null.
     */
    private fun formatDateText(context: Context, prefix: String, date: OffsetDateTime, now: OffsetDateTime) = SpannableStringBuilder("$prefix ${date.formatBasedOn(now)}").apply {
        val remaining = RemainingTime.of(now, date)
        val detailText = remaining.getDetailText()
        if (detailText != null) {
            append(" ")
            // Taken after the space is appended, so the colour span covers only the detail text
            // and not the separator.
            val start = length
            append(detailText)
            // Only a deadline within one day gets the notation colour; longer remaining times keep
            // the default text colour.
            if (remaining.isWithinOneDay()) {
                val color = ContextCompat.getColor(context, R.color.notation_text_color)
                // An exclusive-exclusive span does not grow to cover text later inserted at either
                // of its ends.
                setSpan(ForegroundColorSpan(color), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
