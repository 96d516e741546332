/*
 * Shows a settings screen with two rows, mobile and Wi-Fi, each showing the stored video quality
 * for that connection. Each row observes the view model's LiveData for its line. Tapping a row
 * opens VideoQualityDialog with the current value pre-selected. The dialog's callback writes the
 * new choice back through the view model. The rows change only when the observers fire, never
 * directly from the click path. A page view is logged on every onStart.
 */
package jp.co.weltalin.gyao.android.app.ui.videoquality

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.ActivityVideoQualityBinding
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQualityLine

class VideoQualityActivity : AppCompatActivity() {

    internal lateinit var binding: ActivityVideoQualityBinding
    /**
     * The lazy delegate defers the ViewModelProvider lookup until first use inside onCreate, when
     * the activity is attached. The provider returns the same instance across configuration
     * changes.
     */
    internal val viewModel by lazy { ViewModelProvider(this)[VideoQualityViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVideoQualityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // isActivated is true for every quality except AUTO. For example, LOW activates the row
        // and AUTO does not.
        viewModel.videoQualityOf(VideoQualityLine.MOBILE).observe(this) {
            binding.mobileQualityView.text = getString(it.getQualityTitleResId())
            binding.mobileView.isActivated = it != VideoQuality.AUTO
        }
        viewModel.videoQualityOf(VideoQualityLine.WIFI).observe(this) {
            binding.wifiQualityView.text = getString(it.getQualityTitleResId())
            binding.wifiView.isActivated = it != VideoQuality.AUTO
        }
        binding.mobileView.setOnClickListener {
            viewModel.sendClickLog(VideoQualityLine.MOBILE)
            // currentVideoQualityOf falls back to AUTO when the LiveData holds no value yet, so
            // the dialog always has a radio to check.
            VideoQualityDialog(this, VideoQualityLine.MOBILE, viewModel.currentVideoQualityOf(VideoQualityLine.MOBILE)) { quality ->
                viewModel.updateVideoQuality(VideoQualityLine.MOBILE, quality)
            }.show()
        }
        binding.wifiView.setOnClickListener {
            viewModel.sendClickLog(VideoQualityLine.WIFI)
            VideoQualityDialog(this, VideoQualityLine.WIFI, viewModel.currentVideoQualityOf(VideoQualityLine.WIFI)) { quality ->
                viewModel.updateVideoQuality(VideoQualityLine.WIFI, quality)
            }.show()
        }

        // The shared logger receives this activity as its lifecycle owner once the observers and
        // click listeners are in place.
        viewModel.logger.setLifecycleOwner(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // The log is sent in onStart rather than onCreate, so coming back to this screen from
        // another one logs it again.
        viewModel.sendPageViewLog()
    }

    /**
     * This when has no else branch and must be exhaustive to compile. Adding a VideoQuality value
     * therefore breaks the build here until the new value gets a title string.
     */
    @StringRes
    private fun VideoQuality.getQualityTitleResId(): Int {
        return when (this) {
            VideoQuality.AUTO -> R.string.video_quality_level_title_auto
            VideoQuality.VERY_LOW -> R.string.video_quality_level_title_verylow
            VideoQuality.LOW -> R.string.video_quality_level_title_low
            VideoQuality.MIDDLE -> R.string.video_quality_level_title_middle
            VideoQuality.HIGH -> R.string.video_quality_level_title_high
        }
    }

    companion object {
        /**
         * The intent carries no extras. The screen reads all of its state from the view model.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, VideoQualityActivity::class.java)
        }
    }
}
