/*
 * Collapsible info panel under the rental player that shows title and pack details: thumbnail,
 * labels, name, outline, a purchased, free or price marker, and a date line. bindInfoViewTitle
 * fills the title bar and bindPackInfo fills the pack details. bindPlayablePack then rewrites or
 * hides the date line according to rental or subscription state. buildDateText serves both and
 * colours the remaining time. Button taps go to listener properties that callers must assign.
 */
package jp.co.weltalin.gyao.android.app.ui.player.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.bumptech.glide.Glide

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.RentalVideoInfoViewBinding
import jp.co.weltalin.gyao.android.app.store.isStorePriceDisplayAllowed
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.app.ui.extensions.getDetailText
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.InfoViewPackInfo
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalInfoViewTitle
import jp.co.weltalin.gyao.android.core.domain.model.date.RemainingTime
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.SubDubType
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.SubtitleDubbingType

import org.threeten.bp.OffsetDateTime

import unnamed.VideoInfoToggleClickListener

class RentalVideoInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = RentalVideoInfoViewBinding.inflate(LayoutInflater.from(context), this)

    var videoQualityButtonClickListener: (() -> Unit)? = null
    var playbackSpeedButtonClickListener: (() -> Unit)? = null
    var shareButtonClickListener: (() -> Unit)? = null

    init {
        // requireNotNull makes each listener mandatory: tapping a button whose listener is still
        // null throws IllegalArgumentException instead of doing nothing.
        binding.videoQualityButton.setOnClickListener {
            val onClick = videoQualityButtonClickListener
            requireNotNull(onClick).invoke()
        }
        binding.playbackSpeedButton.setOnClickListener {
            val onClick = playbackSpeedButtonClickListener
            requireNotNull(onClick).invoke()
        }
        binding.shareButton.setOnClickListener {
            val onClick = shareButtonClickListener
            requireNotNull(onClick).invoke()
        }
        binding.titleBar.setOnClickListener(VideoInfoToggleClickListener(this))
    }

    var expanded = false

    var alwaysExpand = false
        set(value) {
            field = value
            binding.toggleButton.isGone = value
            binding.toggleButton.isChecked = value || expanded
            binding.detailContainer.isVisible = binding.toggleButton.isChecked
        }

    fun bindInfoViewTitle(infoViewTitle: RentalInfoViewTitle) {
        val thumbnail = infoViewTitle.thumbnail

        // Both the missing-thumbnail case and Glide's placeholder and error use thumbnail_bg, so
        // the slot shows it while loading, on failure and when no thumbnail exists.
        if (thumbnail == null) {
            binding.thumbnailView.setImageResource(R.drawable.thumbnail_bg)
        } else {
            Glide.with(context)
                .load(thumbnail.url)
                .placeholder(R.drawable.thumbnail_bg)
                .error(R.drawable.thumbnail_bg)
                .into(binding.thumbnailView)
        }

        binding.titleNameView.text = infoViewTitle.name
        binding.titleDescriptionView.text = infoViewTitle.description(context)
    }

    fun bindPackInfo(infoViewPackInfo: InfoViewPackInfo) {
        // Destructuring takes the first component of InfoViewPackInfo as packInfo.
        val (packInfo) = infoViewPackInfo

        binding.labelContainer.set(
            packInfo.packType != PackType.TRAILER,
            when (packInfo.subtitleDubbingType) {
                SubtitleDubbingType.DUBBING -> SubDubType.DUBBING
                SubtitleDubbingType.SUBTITLE -> SubDubType.SUBTITLE
                SubtitleDubbingType.DUBBING_SUBTITLE -> SubDubType.DUBBING_SUBTITLE
                else -> SubDubType.NONE
            },
            packInfo.titleRating
        )

        binding.titleView.text = packInfo.fullName()
        binding.descriptionView.text = packInfo.storyOutline.value

        // All three markers are hidden first, then at most one is shown again, by priority:
        // purchased, then free, then a price if the store allows it. A paid, unpurchased pack with
        // prices disallowed shows none.
        binding.purchasedView.isGone = true
        binding.freeLabel.isGone = true
        binding.priceView.isGone = true

        when {
            packInfo.purchased -> {
                binding.purchasedView.isVisible = true
            }
            infoViewPackInfo.isFreePack -> {
                binding.freeLabel.isVisible = true
            }
            isStorePriceDisplayAllowed() -> {
                binding.priceView.text = infoViewPackInfo.priceText(context)
                binding.priceView.isVisible = true
            }
        }

        when {
            // A purchased paid pack matches neither branch, so dateView keeps its previous text
            // until bindPlayablePack sets it; a free pack uses delivery_end whether or not it was
            // purchased.
            infoViewPackInfo.isFreePack -> {
                binding.dateView.text = buildDateText(
                    text = context.getString(R.string.delivery_end),
                    oneOffDate = packInfo.saleToDatetime,
                )
            }
            !infoViewPackInfo.isFreePack && !packInfo.purchased -> {
                binding.dateView.text = buildDateText(
                    text = context.getString(R.string.sales_expiration),
                    oneOffDate = packInfo.saleToDatetime
                )
            }
        }
    }

    fun bindPlayablePack(playablePack: PlayablePack) {
        when (playablePack) {
            is PlayablePack.PlayableRentalPack -> {
                binding.dateView.text =
                    if (!playablePack.isAlreadyPlayed()) {
                        // Before first play the line shows the allowed viewing days; after play,
                        // viewExpirationDate must be non-null or the !! throws.
                        context.getString(R.string.rental_player_view_days, playablePack.viewDays)
                    } else {
                        buildDateText(
                            text = context.getString(R.string.view_expiration),
                            oneOffDate = playablePack.viewExpirationDate!!
                        )
                    }
                // Visibility is restored here because the subscription branch may have hidden the
                // date line and its icon on an earlier bind.
                binding.dateView.isVisible = true
                binding.scheduleImageView.isVisible = true
            }
            is PlayablePack.PlayableSubscriptionPack -> {
                binding.dateView.isGone = true
                binding.scheduleImageView.isGone = true
            }
            // Other packs leave the date as it is.
            else -> Unit
        }
    }

    fun buildDateText(text: String, oneOffDate: OffsetDateTime?): CharSequence {
        // Without a date the result is a plain String with the default end text and no
        // remaining-time part.
        if (oneOffDate == null) {
            return "$text ${context.getString(R.string.default_end_date)}"
        }

        // A single now value feeds both the date formatting and RemainingTime.of, so both describe
        // the same instant.
        val now = OffsetDateTime.now()
        val oneOffDateString = oneOffDate.formatBasedOn(now)
        val dateText = SpannableStringBuilder("$text $oneOffDateString")
        val remainingTime: RemainingTime = RemainingTime.of(now, oneOffDate)

        // When getDetailText yields null, the date text is returned without the space or any
        // remaining-time suffix.
        val remainingTimeString = remainingTime.getDetailText() ?: return dateText
        dateText.append(" ")
        // position is taken after the space, so the span covers only the remaining-time text: if
        // "$text $date " is 20 chars and the suffix is 5, the span runs from 20 to 25.
        val position = dateText.length
        dateText.append(remainingTimeString)

        // Highlight the remaining time when less than a day is left
        if (remainingTime.isWithinOneDay()) {
            dateText.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.notation_text_color
                    )
                ),
                position,
                dateText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return dateText
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
