/*
 * Adapts a GyaoPlayerVideo to the player info panel's VideoInfoViewVideo contract. Most properties
 * forward to the video, while rating and subDubType are always null. date() shows either the start
 * date or a labelled expiration date. The expiration path builds a spannable that may add
 * remaining time, coloured when it falls within one day. description() chains appendBlock calls in
 * a fixed order, and each text method reads OffsetDateTime.now() itself, so its output depends on
 * when it is called.
 */
package jp.co.weltalin.gyao.android.app.ui.player.widget.info

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.extensions.appendBlock
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.app.ui.extensions.getDetailText
import jp.co.weltalin.gyao.android.app.ui.player.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.core.domain.model.date.ExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.date.RemainingTime
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProgramRating
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.SubDubType
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import org.threeten.bp.OffsetDateTime

class VideoInfoViewGyaoVideo(private val video: GyaoPlayerVideo) : VideoInfoViewVideo {

    override val showRentalTag: Boolean
        get() = video.needPayment()

    override val title: VideoTitle
        get() = video.title

    override val rating: ProgramRating?
        get() = null

    override val subDubType: SubDubType?
        get() = null

    override fun isPurchased(): Boolean = video.isPurchased

    override val canChangePlaybackSpeed: Boolean
        get() = video.canChangePlaybackSpeed()

    override fun date(context: Context): CharSequence {
        // Videos whose streaming has not started (NOT_YET) show their start date relative to now;
        // every other availability shows the expiration date instead.
        return if (video.streamingAvailability == StreamingAvailability.NOT_YET) {
            // A null result from formatBasedOn becomes an empty string, so the date line is blank
            // rather than failing.
            video.startDate.formatBasedOn(context, OffsetDateTime.now()).orEmpty()
        } else {
            expirationDateText(context, video.expirationDate)
        }
    }

    private fun expirationDateText(context: Context, date: ExpirationDate): CharSequence {
        // The leading label depends on the expiration type: delivery end, view expiration or sales
        // expiration.
        val tagText = context.getString(
            when (date.type) {
                ExpirationDate.Type.DELIVERY -> R.string.delivery_end
                ExpirationDate.Type.VIEW -> R.string.view_expiration
                ExpirationDate.Type.SALES -> R.string.sales_expiration
            }
        )
        // With no date value, the label is followed by the default end-date string, and no
        // remaining-time text is added.
        return date.value?.let {
            formatDateText(context, tagText, it, OffsetDateTime.now())
        } ?: "$tagText ${context.getString(R.string.default_end_date)}"
    }

    /**
     * Builds "prefix date". When getDetailText returns non-null, it also appends a space and the
     * remaining-time text.
     */
    private fun formatDateText(
        context: Context,
        prefix: String,
        date: OffsetDateTime,
        now: OffsetDateTime
    ): SpannableStringBuilder {
        val dateString = date.formatBasedOn(now)
        val result = SpannableStringBuilder("$prefix $dateString")
        val remainingTime = RemainingTime.of(now, date)
        val remainingTimeString = remainingTime.getDetailText()
        if (remainingTimeString != null) {
            result.append(" ")

            // The start is taken after the space, so the colour span covers only the
            // remaining-time text.
            val start = result.length
            result.append(remainingTimeString)

            // Only remaining times within one day get notation_text_color.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later out of the span.
            if (remainingTime.isWithinOneDay()) {
                result.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.notation_text_color)),
                    start, result.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return result
    }

    override fun description(context: Context): CharSequence {
        return SpannableStringBuilder().appendBlock(
            context,
            R.style.TextAppearanceVideoInfoViewDescriptionHeader,
            null,
            video.longDescription.value
        ).appendBlock(
            context,
            R.style.TextAppearanceVideoInfoViewDescriptionHeader,
            "キャスト",
            video.cast.value
        ).appendBlock(
            context,
            R.style.TextAppearanceVideoInfoViewDescriptionHeader,
            "スタッフ",
            video.staff.value
        ).appendBlock(
            context,
            R.style.TextAppearanceVideoInfoViewDescriptionHeader,
            null,
            deliveryPeriodText(video, context, OffsetDateTime.now())
        ).appendBlock(
            context,
            R.style.TextAppearanceVideoInfoViewDescriptionHeader,
            null,
            video.copyright.value
        )
    }

    /**
     * Produces "<delivery_period> <start> ~ <end>", where a missing end date falls back to the
     * end_date_undefined string. When there is no start date at all, the result is an empty
     * string.
     */
    private fun deliveryPeriodText(video: GyaoPlayerVideo, context: Context, now: OffsetDateTime): String {
        val startDate = video.startDate.value
        return if (startDate != null) {
            val deliveryStart = context.getString(R.string.delivery_period)
            val dateStartAt = startDate.formatBasedOn(now)
            val endDate = video.endDate.value
            val dateEndAt = endDate?.formatBasedOn(now) ?: context.getString(R.string.end_date_undefined)

            "$deliveryStart $dateStartAt ~ $dateEndAt"
        } else {
            ""
        }
    }
}
