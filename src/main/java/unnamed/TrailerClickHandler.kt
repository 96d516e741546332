/*
 * Handles a trailer click on a program page: it logs the click with the video and its index, then
 * selects that video.
 */
package unnamed

import jp.co.weltalin.gyao.android.app.ui.rental.program.ProgramPageActivity
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.PreviewVideo

class TrailerClickHandler(private val activity: ProgramPageActivity) : (PreviewVideo, Int) -> Unit {
    override fun invoke(video: PreviewVideo, index: Int) {
        activity.viewModel.sendTrailerClick(video, index)
        activity.viewModel.selectPreviewVideo(video)
    }
}
