/*
 * A callback that, given a chosen quality, asks the activity's view model to apply it to the video
 * quality line fixed at construction.
 */
package unnamed

import jp.co.weltalin.gyao.android.app.ui.videoquality.VideoQualityActivity
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQualityLine

internal class VideoQualityLambda(private val activity: VideoQualityActivity, private val line: VideoQualityLine) :
    (VideoQuality) -> Unit {

    override fun invoke(quality: VideoQuality) {
        activity.viewModel.updateVideoQuality(line, quality)
    }
}
