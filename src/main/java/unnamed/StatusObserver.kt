/*
 * Each status sets the progress bar, the error view and the adapter's list from the same emission.
 * Loading and error are checked separately, so a status that is both loading and failed shows
 * both, and the list is replaced even when there is an error.
 */
package unnamed

import android.view.View
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonPageFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonPageViewModel
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ScheduleAdapter
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors

/**
 * Shows one coming-soon page's status: the progress bar while loading, the error when the load
 * failed, and the items in [adapter].
 */
class StatusObserver(
    private val fragment: ComingSoonPageFragment,
    private val adapter: ScheduleAdapter
) : Consumer<ComingSoonPageViewModel.Status> {
    override fun accept(status: ComingSoonPageViewModel.Status) {
        // Without a binding the whole status is dropped, the list included.
        val binding = fragment.binding ?: return
        binding.progressBar.visibility = if (status.isLoading) View.VISIBLE else View.GONE
        val error = status.error
        if (error != null) {
            binding.errorView.bind(GyaoNetworkErrors.from(error))
            binding.errorView.visibility = View.VISIBLE
        } else {
            binding.errorView.visibility = View.GONE
        }
        adapter.setList(status.list)
    }
}
