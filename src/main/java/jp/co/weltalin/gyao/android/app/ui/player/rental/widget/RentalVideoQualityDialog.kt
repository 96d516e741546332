/*
 * Shows a dialog for picking the video quality of one line (Wi-Fi or mobile), pre-checks the
 * current quality, and on a tap reports the choice to the listener and closes. Taps are wired on
 * the row containers, not on the buttons themselves. When GyaoApplication reports a non-tablet
 * device, HIGH is disabled, greyed and given no click handler, and a rental notice is shown. If
 * the current quality is already HIGH on such a device, an extra text is also shown.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatDialog

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.VideoQualityDialogBinding
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQualityLine

class RentalVideoQualityDialog(
    context: Context,
    private val line: VideoQualityLine,
    private val quality: VideoQuality,
    private val listener: (VideoQuality) -> Unit
) : AppCompatDialog(context, R.style.Theme_Gyao_Light_Dialog) {

    /**
     * The listener runs before dismiss(), so it still sees the dialog open. The method is public,
     * so a caller can pick a quality in code as well.
     */
    fun selectQuality(quality: VideoQuality) {
        listener(quality)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = VideoQualityDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        val isTablet = GyaoApplication.get(context.applicationContext).isTablet

        // Any other line value keeps whatever title the layout defines.
        when (line) {
            VideoQualityLine.WIFI -> binding.titleView.setText(R.string.video_quality_dialog_title_wifi)
            VideoQualityLine.MOBILE -> binding.titleView.setText(R.string.video_quality_dialog_title_mobile)
            else -> {
                // Nothing to do
            }
        }

        // A quality not listed here leaves every button unchecked.
        when (quality) {
            VideoQuality.AUTO -> binding.qualityAutoButton.isChecked = true
            VideoQuality.VERY_LOW -> binding.qualityVeryLowButton.isChecked = true
            VideoQuality.LOW -> binding.qualityLowButton.isChecked = true
            VideoQuality.MIDDLE -> binding.qualityMiddleButton.isChecked = true
            VideoQuality.HIGH -> binding.qualityHighButton.isChecked = true
            else -> {
                // Nothing to do
            }
        }

        if (!isTablet) {
            // On a phone the HIGH button stays checked when HIGH is current, but it is disabled,
            // so this text accompanies it.
            if (quality == VideoQuality.HIGH) {
                binding.highDisabledText.visibility = View.VISIBLE
            }
            binding.phoneRentalNoticeText.visibility = View.VISIBLE
            binding.qualityHighButton.isEnabled = false
            binding.qualityHighLabel.setTextColor(Color.GRAY)
        }

        binding.autoContainer.setOnClickListener {
            selectQuality(VideoQuality.AUTO)
        }
        binding.veryLowContainer.setOnClickListener {
            selectQuality(VideoQuality.VERY_LOW)
        }
        binding.lowContainer.setOnClickListener {
            selectQuality(VideoQuality.LOW)
        }
        binding.middleContainer.setOnClickListener {
            selectQuality(VideoQuality.MIDDLE)
        }
        // On a phone no handler is set, so tapping the HIGH row does nothing.
        if (isTablet) {
            binding.highContainer.setOnClickListener {
                selectQuality(VideoQuality.HIGH)
            }
        }
    }

    private companion object {
        private const val defaultValue = 0
    }

}
