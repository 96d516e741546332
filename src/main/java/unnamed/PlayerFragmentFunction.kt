package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoProgramAndVideo

/**
 * kind 3: new program and video on the player screen. The player controller is loaded for it, the
 * page view and impressions are logged and the video is kept for the resume history.
 */
class PlayerFragmentFunction(private val fragment: GyaoPlayerFragment, private val kind: Int) : (GyaoProgramAndVideo) -> Unit {
    override fun invoke(data: GyaoProgramAndVideo) {
        when (kind) {
            3 -> with(fragment) {
                viewModel.loadPlayerController(data)
                viewModel.sendPageViewAndImpression(data, viewModel.episodesValue)
                restartHistoryStore.video = data.video
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
