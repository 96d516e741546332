/*
 * Shows the current video's details and its program's details in a white ConstraintLayout that
 * inflates video_info_view into itself. Child views are reached through the private extension
 * properties above the class, and each read calls findViewById again. Button clicks go to nullable
 * callback properties that the host sets; if a callback is unset, the click does nothing. Callers
 * fill the video part with bindVideo or bindVideoNotFound, the program part with bindProgram, and
 * the commerce banner with bindPlayerCommerceBanner. The title-bar click handler and
 * setAlwaysExpand share lastToggleState and alwaysExpand to decide whether the detail section is
 * shown.
 */
package jp.co.weltalin.gyao.android.app.ui.player.widget.info

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.player.model.GyapPlayerProgram
import jp.co.weltalin.gyao.android.core.domain.model.commerce.PlayerCommerce
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.internal.CheckableImageButton
import jp.co.weltalin.gyao.android.app.ui.player.widget.InfoLabelContainerView
import jp.co.weltalin.gyao.android.app.ui.widget.WatchButton2

// The views of video_info_view, looked up by id.
private val VideoInfoView.watchButton: WatchButton2 get() = findViewById(R.id.watchButton)
private val VideoInfoView.videoQualityButton: View get() = findViewById(R.id.videoQualityButton)
private val VideoInfoView.playbackSpeedButton: View get() = findViewById(R.id.playbackSpeedButton)
private val VideoInfoView.shareButton: View get() = findViewById(R.id.shareButton)
private val VideoInfoView.titleBar: View get() = findViewById(R.id.titleBar)
private val VideoInfoView.toggleButton: CheckableImageButton get() = findViewById(R.id.toggleButton)
private val VideoInfoView.detailContainer: View get() = findViewById(R.id.detailContainer)
private val VideoInfoView.labelContainer: InfoLabelContainerView get() = findViewById(R.id.labelContainer)
private val VideoInfoView.titleView: TextView get() = findViewById(R.id.titleView)
private val VideoInfoView.dateView: TextView get() = findViewById(R.id.dateView)
private val VideoInfoView.descriptionView: TextView get() = findViewById(R.id.descriptionView)
private val VideoInfoView.purchasedView: View get() = findViewById(R.id.purchasedView)
private val VideoInfoView.thumbnailView: ImageView get() = findViewById(R.id.thumbnailView)
private val VideoInfoView.programTitleView: TextView get() = findViewById(R.id.programTitleView)
private val VideoInfoView.programDescriptionView: TextView get() = findViewById(R.id.programDescriptionView)
private val VideoInfoView.banner: ImageView get() = findViewById(R.id.banner)
private val VideoInfoView.playerCommerceBanner: ImageView get() = findViewById(R.id.playerCommerceBanner)

class VideoInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // The Boolean this callback returns becomes the watch button's checked state; while it is
    // null, clicks leave the button unchanged.
    var watchClickListener: (() -> Boolean)? = null
    var videoQualityButtonClickListener: (() -> Unit)? = null
    var playbackSpeedButtonListener: (() -> Unit)? = null
    var shareButtonClickListener: (() -> Unit)? = null
    var bannerClickListener: ((String) -> Unit)? = null
    var playerCommerceBannerClickListener: ((PlayerCommerce) -> Unit)? = null

    // Holds the user's last expand choice from the title bar, so setAlwaysExpand(false) can
    // restore it instead of forcing a collapse.
    private var lastToggleState = false
    private var alwaysExpand = false

    init {
        setBackgroundColor(Color.WHITE)

        // Inflation has to happen before any accessor is read, because findViewById only finds the
        // children once they are attached to this view.
        LayoutInflater.from(context).inflate(R.layout.video_info_view, this)

        watchButton.setOnClickListener {
            val listener = watchClickListener ?: return@setOnClickListener
            val isWatch = listener.invoke()
            watchButton.setChecked(isWatch)
        }

        videoQualityButton.setOnClickListener {
            videoQualityButtonClickListener?.invoke()
        }
        playbackSpeedButton.setOnClickListener {
            playbackSpeedButtonListener?.invoke()
        }
        // Playback speed starts disabled until bindVideo or setPlaybackSpeedEnabled turns it on.
        playbackSpeedButton.isEnabled = false

        shareButton.setOnClickListener {
            shareButtonClickListener?.invoke()
        }

        titleBar.setOnClickListener {
            // While alwaysExpand is set, title-bar clicks are ignored so the detail section cannot
            // be collapsed.
            if (alwaysExpand) {
                return@setOnClickListener
            }
            // Flips the expansion state; for example, unchecked becomes checked, the detail
            // becomes VISIBLE and lastToggleState becomes true.
            val isChecked = !toggleButton.isChecked
            toggleButton.isChecked = isChecked
            lastToggleState = isChecked
            detailContainer.visibility = if (isChecked) VISIBLE else GONE
        }
    }

    fun setWatch(isWatch: Boolean) {
        watchButton.setChecked(isWatch)
    }

    fun setAlwaysExpand(alwaysExpand: Boolean) {
        this.alwaysExpand = alwaysExpand
        toggleButton.visibility = if (alwaysExpand) GONE else VISIBLE
        // For example, with alwaysExpand true the detail is shown and the toggle is hidden; after
        // a later false with lastToggleState false, the detail collapses again.
        toggleButton.isChecked = alwaysExpand || lastToggleState
        detailContainer.visibility = if (toggleButton.isChecked) VISIBLE else GONE
    }

    fun setPlaybackSpeedEnabled(isEnabled: Boolean) {
        playbackSpeedButton.isEnabled = isEnabled
    }

    fun bindVideo(video: VideoInfoViewVideo) {
        labelContainer.set(video.showRentalTag, video.subDubType, video.rating)
        titleView.text = video.title.value
        dateView.text = video.date(context)
        descriptionView.text = video.description(context)
        purchasedView.visibility = if (video.isPurchased()) VISIBLE else GONE
        // This overrides any earlier setPlaybackSpeedEnabled call for the bound video.
        playbackSpeedButton.isEnabled = video.canChangePlaybackSpeed
    }

    fun bindVideoNotFound(program: GyapPlayerProgram) {
        val deliveryEndText = context.getString(R.string.delivery_end)
        val defaultEndDateText = context.getString(R.string.default_end_date)
        labelContainer.set()
        titleView.text = program.title.value
        // The delivery-end label and the default end date are joined by a single space; the
        // description is cleared and the purchased mark is hidden.
        dateView.text = "$deliveryEndText $defaultEndDateText"
        descriptionView.text = ""
        purchasedView.visibility = GONE
    }

    fun bindProgram(program: VideoInfoViewProgram) {
        // 番組概要
        val width = thumbnailView.layoutParams.width
        val height = thumbnailView.layoutParams.height
        // The image is chosen for the thumbnail's layout-param width and height; a null result
        // falls back to the plain background below.
        val image = program.images.findBy(width, height)

        if (image != null) {
            // The same drawable serves as placeholder and error image, with the wide variant used
            // for wide images so the shape matches.
            val errorDrawable = if (image.isWide) R.drawable.thumbnail_bg_wide else R.drawable.thumbnail_bg

            Glide.with(context)
                    .load(image.url)
                    .animate(R.anim.thumbnail_fade_in)
                    .placeholder(errorDrawable)
                    .error(errorDrawable)
                    .into(thumbnailView)
        } else {
            // When there is no matching image, the non-wide background is always used.
            thumbnailView.setImageResource(R.drawable.thumbnail_bg)
        }
        programTitleView.text = program.title.value
        programDescriptionView.text = program.description(context)

        // バナー
        val huluBannerUrl = program.huluBannerUrl
        // The banner is shown only when a URL exists, and its click listener captures that URL for
        // bannerClickListener.
        if (huluBannerUrl != null) {
            with(banner) {
                visibility = View.VISIBLE
                setImageResource(R.drawable.hulu_banner)
                setOnClickListener { bannerClickListener?.invoke(huluBannerUrl) }
            }
        } else {
            banner.visibility = View.GONE
            // The listener is removed as well as hidden, so a URL from a previously bound program
            // cannot still be reported.
            banner.setOnClickListener(null)
        }
    }

    // Makes the commerce banner visible and loads its image from the commerce's imageUrl.
    fun bindPlayerCommerceBanner(commerce: PlayerCommerce) {
        with(playerCommerceBanner) {
            visibility = View.VISIBLE
            Glide.with(context)
                .load(commerce.imageUrl.value)
                .animate(R.anim.thumbnail_fade_in)
                .into(playerCommerceBanner)
        }

        // The listener is replaced on every bind, so a click always passes the most recently bound
        // commerce object.
        playerCommerceBanner.setOnClickListener {
            playerCommerceBannerClickListener?.invoke(commerce)
        }
    }
}
