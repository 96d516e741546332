/*
 * Function object that passes each playback speed it receives to OtherViewModel.savePlaybackSpeed,
 * which stores it in the repository.
 */
package jp.co.weltalin.gyao.android.app.ui.other

import jp.co.weltalin.gyao.android.core.domain.model.video.PlaybackSpeed

/**
 * 受け取った再生速度を [OtherViewModel] に保存するリスナ
 */
class PlaybackSpeedListener(
    private val viewModel: OtherViewModel
) : (PlaybackSpeed) -> Unit {

    override fun invoke(playbackSpeed: PlaybackSpeed) {
        viewModel.savePlaybackSpeed(playbackSpeed)
    }
}
