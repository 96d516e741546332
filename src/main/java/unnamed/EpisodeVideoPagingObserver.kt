package unnamed

import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.ui.rental.program.episode.EpisodeListFragment
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.EpisodeVideo

/**
 * Case 1, the store title's episode list: a loaded page of episodes is appended to the list.
 * Loading and errors leave the list as it is.
 */
class EpisodeVideoPagingObserver(
    private val fragment: EpisodeListFragment,
    private val caseId: Int
) : Observer<Status<List<EpisodeVideo>>> {

    override fun onChanged(status: Status<List<EpisodeVideo>>) {
        if (status is Status.Success) {
            fragment.viewModel.addEpisodeVideos(status.data)
            fragment.episodeAdapter.notifyDataSetChanged()
        }
    }
}
