/*
 * Renders the information panel for a program and its episode: thumbnail, titles, descriptions,
 * the new-episode schedule, labels, action buttons and an optional banner. The owner sets the
 * listener lambdas and then calls bindProgram and bindVideo, or bindVideoNotFound if there is no
 * episode. bindVideo hides the schedule row for purchased videos, so it overrides what bindProgram
 * showed. Expansion state lives in toggleButton.isChecked, and both the alwaysExpand setter and
 * the title bar click write it and sync detailContainer visibility from it.
 */
package jp.co.weltalin.gyao.android.app.ui.player.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.VideoInfoViewBinding
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerProgram
import jp.co.weltalin.gyao.android.core.domain.model.banner.PlayerBannerItem
import jp.co.weltalin.gyao.android.core.domain.model.program.NewEpisodeDays
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import org.threeten.bp.format.DateTimeFormatter

class VideoInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INT
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = VideoInfoViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * When true, the toggle is hidden and the details are forced open. When false, the details are
     * open only if watched is already true, because watched is read only here. Set watched before
     * this property for it to take effect.
     */
    var alwaysExpand = false
        set(alwaysExpand) {
            field = alwaysExpand
            binding.toggleButton.visibility = GONE.takeIf { alwaysExpand } ?: VISIBLE
            binding.toggleButton.isChecked = alwaysExpand || watched
            binding.detailContainer.visibility = VISIBLE.takeIf { binding.toggleButton.isChecked }
                ?: GONE
        }

    /**
     * The Boolean it returns becomes the watch button's checked state. If the listener is unset,
     * the button is left as is.
     */
    var watchClickListener: (() -> Boolean)? = null
    var videoQualityButtonClickListener: (() -> Unit)? = null
    var playbackSpeedButtonListener: (() -> Unit)? = null
    var shareButtonClickListener: (() -> Unit)? = null
    var watched = false
    var playerBannerClickListener: ((PlayerBannerItem) -> Unit)? = null

    init {
        setBackgroundColor(Color.WHITE)

        binding.watchButton.setOnClickListener {
            watchClickListener?.invoke()?.let { setWatch(it) }
        }

        binding.videoQualityButton.setOnClickListener {
            videoQualityButtonClickListener?.invoke()
        }

        binding.playbackSpeedButton.setOnClickListener {
            playbackSpeedButtonListener?.invoke()
        }

        // Cannot change playback speed
        binding.playbackSpeedButton.isEnabled = false

        binding.shareButton.setOnClickListener {
            shareButtonClickListener?.invoke()
        }

        binding.titleBar.setOnClickListener {
            // While alwaysExpand is true, title bar taps are ignored so the details cannot be
            // collapsed.
            if (alwaysExpand) return@setOnClickListener
            binding.toggleButton.isChecked = !binding.toggleButton.isChecked
            binding.detailContainer.visibility =
                VISIBLE.takeIf { binding.toggleButton.isChecked } ?: GONE
        }
    }

    fun bindPlayerBanner(bannerItem: PlayerBannerItem) {
        binding.playerBanner.visibility = VISIBLE
        Glide.with(context)
            .load(bannerItem.imageUrl.value)
            .into(binding.playerBanner)

        // The listener is cleared when there is no content URL so that a listener from an earlier
        // banner bind does not linger.
        if (bannerItem.hasContentUrl()) {
            binding.playerBanner.setOnClickListener {
                playerBannerClickListener?.invoke(bannerItem)
            }
        } else {
            binding.playerBanner.setOnClickListener(null)
        }
    }

    fun bindProgram(
        program: VideoInfoViewProgram,
        video: VideoInfoViewVideo?
    ) {
        val layoutParams = binding.thumbnailView.layoutParams
        // The image is matched against the thumbnail's layout-param width and height. A wide match
        // uses the wide drawable as placeholder and error image. No match shows the default
        // drawable directly.
        val image = program.images.findBy(layoutParams.width, layoutParams.height)
        val defaultResourceId = R.drawable.thumbnail_bg

        if (image != null) {
            val resourceId = if (image.isWide) R.drawable.thumbnail_bg_wide else defaultResourceId

            Glide.with(context)
                .load(image.url)
                .placeholder(resourceId)
                .error(resourceId)
                .into(binding.thumbnailView)
        } else {
            binding.thumbnailView.setImageResource(defaultResourceId)
        }

        binding.programTitleView.text = program.title.value
        binding.programDescriptionView.text = program.description(context)

        // A null video counts as not purchased, because the test is `!= true`, so the schedule is
        // shown when no video is given.
        val newEpisodeDaysString =
            createNewEpisodeDaysString(program.newEpisodeDays).takeIf { video?.isPurchased != true }

        if (newEpisodeDaysString != null) {
            binding.newEpisodeDaysView.text = newEpisodeDaysString
            binding.newEpisodeDaysContainer.visibility = VISIBLE
        } else {
            binding.newEpisodeDaysContainer.visibility = GONE
        }
    }

    fun bindVideo(video: VideoInfoViewVideo) {
        binding.scheduleImageView.visibility = VISIBLE
        binding.dateView.visibility = VISIBLE
        binding.labelContainer.set(video.showRentalTag, video.subDubType, video.rating)
        binding.titleView.text = video.title.value
        binding.dateView.text = video.date(context)
        binding.descriptionView.text = video.description(context)
        binding.purchasedView.visibility = VISIBLE.takeIf { video.isPurchased } ?: GONE

        // This repeats the purchased check from bindProgram, so calling bindVideo later still
        // hides the schedule row.
        if (video.isPurchased) {
            binding.newEpisodeDaysContainer.visibility = GONE
        }
    }

    /**
     * Clears the labels and shows the delivery-end message plus a default end date in place of the
     * episode date. The thumbnail and schedule icon are left as bound before.
     */
    fun bindVideoNotFound(program: GyaoPlayerProgram) {
        val message = context.getString(R.string.delivery_end)
        val defaultEndDate = context.getString(R.string.default_end_date)
        binding.labelContainer.set()
        binding.titleView.text = program.title.value
        binding.dateView.text = "$message $defaultEndDate"
        binding.dateView.visibility = VISIBLE
        binding.descriptionView.text = ""
        binding.purchasedView.visibility = GONE
    }

    @VisibleForTesting
    internal fun createNewEpisodeDaysString(newEpisodeDays: NewEpisodeDays?): String? {
        // Returns null for a null or empty set, and bindProgram then hides the row.
        if (newEpisodeDays == null || newEpisodeDays.none()) {
            return null
        }

        // Only the first entry's time is formatted, and that one time is used for every count.
        val time = newEpisodeDays.elementAt(0).time
            .format(DateTimeFormatter.ofPattern(context.getString(R.string.new_episode_days_time_pattern)))
        val result: String?

        when (newEpisodeDays.count()) {
            // One day uses its name, two to six days join their names with the separator string,
            // and seven or more use the everyday string. For example, three entries give three day
            // names joined into the several-days text.
            1 -> {
                result = context.getString(
                    R.string.new_episode_days_one_day,
                    newEpisodeDays.elementAt(0).dayOfWeek.text,
                    time
                )
            }
            in 2..6 -> {
                val day = context.getString(R.string.new_episode_days_separator)
                    .let { separator ->
                        newEpisodeDays.joinToString(separator) { it.dayOfWeek.text }
                    }
                result = context.getString(R.string.new_episode_days_several_days, day, time)
            }
            in 7..Int.MAX_VALUE -> {
                result = context.getString(R.string.new_episode_days_everyday, time)
            }
            else -> {
                result = null
            }
        }

        return result
    }

    /**
     * This can re-enable the speed button that init disables.
     */
    fun setPlaybackSpeedEnabled(isEnabled: Boolean) {
        binding.playbackSpeedButton.isEnabled = isEnabled
    }

    fun setWatch(checked: Boolean) {
        this.binding.watchButton.setChecked(checked)
    }

    /**
     * bindVideo makes the schedule icon and date visible again.
     */
    fun switchPromotion(title: ProgramTitle) {
        binding.titleView.text = title.value
        binding.scheduleImageView.visibility = View.GONE
        binding.dateView.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_INT = 0
    }

}
