/*
 * Shows a modal picker of the five video qualities for one connection line. It titles itself by
 * that line, pre-checks the quality passed in, reports the tapped quality to the callback and
 * closes. onCreate injects the trackers, then creates a page tracker whose "uiid" names the line.
 * It records an impression of all five options and sends a settings screen view to two loggers. A
 * selection records a click through that same page tracker, with link data built the same way as
 * the impressions, before the callback and dismissal.
 */
package jp.co.weltalin.gyao.android.app.ui.videoquality

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.VideoQualityDialogBinding
import jp.co.weltalin.gyao.android.app.track.IRPageView
import jp.co.weltalin.gyao.android.app.track.PageTracker
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory
import jp.co.weltalin.gyao.android.app.track.YahooAnalyticsLogger
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQualityLine

class VideoQualityDialog(
    context: Context,
    private val line: VideoQualityLine,
    private val quality: VideoQuality,
    private val listener: (VideoQuality) -> Unit
) : AppCompatDialog(context, R.style.Theme_Gyao_Light_Dialog) {

    /**
     * The tracker is nullable because it exists only after onCreate. onQualitySelected uses ?., so
     * a call made before onCreate skips the click log but still runs the listener and dismiss.
     */
    private var pageTracker: PageTracker? = null
    private lateinit var binding: VideoQualityDialogBinding

    @Inject internal lateinit var pageTrackerFactory: PageTrackerFactory
    @Inject internal lateinit var irPageView: IRPageView
    @Inject internal lateinit var yahooAnalyticsLogger: YahooAnalyticsLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        GyaoApplication.appComponent(context).inject(this)

        binding = VideoQualityDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // The two-branch when covers both lines, so the title always comes from the line's own
        // string resource.
        when (line) {
            VideoQualityLine.MOBILE -> binding.titleView.setText(R.string.video_quality_dialog_title_mobile)
            VideoQualityLine.WIFI -> binding.titleView.setText(R.string.video_quality_dialog_title_wifi)
        }

        // Every VideoQuality has its own button, so exactly one starts checked for the passed
        // value.
        when (quality) {
            VideoQuality.AUTO -> binding.qualityAutoButton.isChecked = true
            VideoQuality.VERY_LOW -> binding.qualityVeryLowButton.isChecked = true
            VideoQuality.LOW -> binding.qualityLowButton.isChecked = true
            VideoQuality.MIDDLE -> binding.qualityMiddleButton.isChecked = true
            VideoQuality.HIGH -> binding.qualityHighButton.isChecked = true
        }

        binding.autoContainer.setOnClickListener {
            onQualitySelected(VideoQuality.AUTO)
        }
        binding.veryLowContainer.setOnClickListener {
            onQualitySelected(VideoQuality.VERY_LOW)
        }
        binding.lowContainer.setOnClickListener {
            onQualitySelected(VideoQuality.LOW)
        }
        binding.middleContainer.setOnClickListener {
            onQualitySelected(VideoQuality.MIDDLE)
        }
        binding.highContainer.setOnClickListener {
            onQualitySelected(VideoQuality.HIGH)
        }

        // "mobile" or "wifi" becomes the page's "uiid", which is the only value that differs
        // between the two dialogs' page data.
        val targetString = when (line) {
            VideoQualityLine.MOBILE -> {
                "mobile"
            }
            VideoQualityLine.WIFI -> {
                "wifi"
            }
        }
        pageTracker = pageTrackerFactory.pageView(
            PageUlt(
                mapOf(
                    "pagetype" to "configuration",
                    "conttype" to "vdqlty_dtl",
                    "uiid" to targetString
                )
            )
        )
        // The impressions list the options in the same order as the rows. Each entry comes from
        // buildLinkUlt, so a later click, for example on LOW, carries the same link values as
        // LOW's impression.
        pageTracker?.impression(
            listOf(
                buildLinkUlt(VideoQuality.AUTO),
                buildLinkUlt(VideoQuality.VERY_LOW),
                buildLinkUlt(VideoQuality.LOW),
                buildLinkUlt(VideoQuality.MIDDLE),
                buildLinkUlt(VideoQuality.HIGH),
            )
        )

        // Both loggers receive the same SETTINGS screen name that the activity's view model passes
        // to its logger.
        val screenName = AnalyticsScreenName.SETTINGS
        irPageView.sendPageView(screenName)
        yahooAnalyticsLogger.sendScreenView(screenName)
    }

    /**
     * Order matters here: the click is logged against the tracker first, then the caller hears the
     * choice, then the dialog closes. Reselecting the pre-checked quality still runs all three
     * steps.
     */
    internal fun onQualitySelected(quality: VideoQuality) {
        pageTracker?.click(buildLinkUlt(quality))
        listener(quality)
        dismiss()
    }

    /**
     * Only the quality's id varies. The other three arguments are fixed, so two calls for the same
     * quality produce link data with equal contents.
     */
    private fun buildLinkUlt(quality: VideoQuality): LinkUlt {
        return LinkUlt(
            "cont",
            quality.id,
            "0",
            emptyMap()
        )
    }

    companion object {
        const val UNSET_CODE = 0
    }
}
