package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.extensions.appendBlock
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.app.ui.extensions.getDetailText
import jp.co.weltalin.gyao.android.app.ui.player.widget.VideoInfoViewVideo
import jp.co.weltalin.gyao.android.core.domain.model.date.ExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.date.RemainingTime
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProgramRating
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.SubDubType
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.video.LogicaEpisode
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import org.threeten.bp.OffsetDateTime

class VideoInfoViewGyaoVideo(
    private val video: GyaoPlayerVideo,
    private val episode: LogicaEpisode
) : VideoInfoViewVideo {
    override val allowClip: Boolean get() = episode.allowClip
    override val allowPlaybackSpeedChange: Boolean get() = video.allowPlaybackSpeedChange.value
    override fun date(context: Context): CharSequence {
        // A video that is not yet streaming shows only its start date relative to now, or an empty
        // text when formatBasedOn gives null.
        return if (video.streamingAvailability == StreamingAvailability.NOT_YET) {
            video.startDate.formatBasedOn(context, OffsetDateTime.now()) ?: ""
        } else {
            val expirationDate = video.expirationDate
            // The prefix label follows the expiration type: delivery end, view expiration or sales
            // expiration.
            val prefix = context.getString(
                when (expirationDate.type) {
                    ExpirationDate.Type.DELIVERY -> R.string.delivery_end
                    ExpirationDate.Type.VIEW -> R.string.view_expiration
                    ExpirationDate.Type.SALES -> R.string.sales_expiration
                }
            )

            val endDate = expirationDate.value
            // With no end value, the prefix is followed by the default end-date string and no
            // remaining time is shown.
            if (endDate != null) {
                // One clock reading serves both the formatted end date and the remaining time, so
                // the two agree.
                val now = OffsetDateTime.now()
                SpannableStringBuilder("$prefix ${endDate.formatBasedOn(now)}").apply {
                    val remainingTime = RemainingTime.of(now, endDate)
                    val remainingTimeText = remainingTime.getDetailText()
                    if (remainingTimeText != null) {
                        append(" ")
                        // Mark where the remaining-time text starts, after the space, so the color
                        // span covers only that text.
                        val start = length
                        append(remainingTimeText)

                        // Within one day of the end, the remaining time turns the notation color;
                        // longer spans keep the default color.
                        if (remainingTime.isWithinOneDay()) {
                            val color = ContextCompat.getColor(context, R.color.notation_text_color)
                            this.setSpan(ForegroundColorSpan(color), start, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            } else {
                "$prefix ${context.getString(R.string.default_end_date)}"
            }
        }
    }

    override fun description(context: Context): CharSequence {
        return SpannableStringBuilder()
            .appendBlock(context, R.style.text_appearance_video_info_view_description_header, null, video.longDescription.value)
            .appendBlock(context, R.style.text_appearance_video_info_view_description_header, "キャスト", video.cast.value)
            .appendBlock(context, R.style.text_appearance_video_info_view_description_header, "スタッフ", video.staff.value)
            .run {
                val now = OffsetDateTime.now()
                val value = video.startDate.value
                // Without a start date the delivery period is empty. Otherwise it reads label,
                // start, ~, end, and a missing end is replaced by the end-date-undefined string.
                val deliveryPeriod = if (value == null) {
                    ""
                } else {
                    val deliveryPeriodLabel = context.getString(R.string.delivery_period)
                    val startText = value.formatBasedOn(now)
                    val endText = video.endDate.value?.formatBasedOn(now)
                        ?: context.getString(R.string.end_date_undefined)
                    "$deliveryPeriodLabel $startText ~ $endText"
                }

                appendBlock(context, R.style.text_appearance_video_info_view_description_header, null, deliveryPeriod)
            }
            .appendBlock(context, R.style.text_appearance_video_info_view_description_header, null, video.copyright.value)
    }

    /**
     * Rating and sub/dub type are always null for this video.
     */
    override val rating: ProgramRating? get() = null
    override val showRentalTag: Boolean get() = video.needPayment()
    override val subDubType: SubDubType? get() = null
    override val title: VideoTitle get() = video.title
    override val isPurchased: Boolean get() = video.isPurchased
}
