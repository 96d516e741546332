package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.rental.program.episode.EpisodeListFragment
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.EpisodeVideo

/**
 * Case 0, the free player: when the view model asks for it (a new layout state or a prepared
 * player on a phone), the player area takes the ratio of what is playing (an ad's own ratio,
 * 16:9 otherwise) in portrait.
 * Case 1, the store title's episode list: a loaded page of episodes is appended to the list.
 * Loading and errors leave the list as it is.
 */
class EpisodeVideoPagingObserver(
    private val target: Any,
    private val caseId: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> {
                val fragment = target as GyaoPlayerFragment
                val container = fragment.binding?.playerContainer ?: return
                val ratio = fragment.controllerAdapter.currentPlayerRatio ?: return
                val params = container.layoutParams as? ConstraintLayout.LayoutParams ?: return
                val dimensionRatio = "H,$ratio:1"
                if (params.dimensionRatio != dimensionRatio) {
                    params.dimensionRatio = dimensionRatio
                    container.layoutParams = params
                }
            }
            else -> {
                val status = value as Status<List<EpisodeVideo>>
                if (status is Status.Success) {
                    val fragment = target as EpisodeListFragment
                    fragment.viewModel.addEpisodeVideos(status.data)
                    fragment.episodeAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
