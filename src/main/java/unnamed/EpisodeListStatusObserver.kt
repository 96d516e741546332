/*
 * Observes a load status and, on success only, passes the loaded rental program's subscription
 * flag and episodes to the fragment's view model. It then redraws the whole episode list. Other
 * statuses are ignored.
 */
package unnamed

import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.ui.rental.program.episode.EpisodeListFragment
import jp.co.weltalin.gyao.android.app.ui.rental.program.model.RentalProgramWithSupportFlag
import jp.co.weltalin.gyao.android.core.domain.model.Status

class EpisodeListStatusObserver(
    val fragment: EpisodeListFragment
) : Observer<Status<*>> {

    override fun onChanged(status: Status<*>) {
        when (status) {
            is Status.Success -> {
                val pack = status.data as RentalProgramWithSupportFlag

                val viewModel = fragment.viewModel
                // This is true when the program has at least one subscription pack.
                viewModel.setSubscriptionFrag(!pack.program.subscriptionPacks.isEmpty())
                viewModel.setEpisodeVideos(pack.program.episodes, pack.program.pageUlt.map["ftid"])

                fragment.episodeAdapter.notifyDataSetChanged()
            }
            else -> {}
        }
    }
}
