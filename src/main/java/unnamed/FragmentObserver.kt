/*
 * Routes Observer emissions to one of two fragments, chosen by `id`. With 0, a rental player's
 * adapter receives the title and related packs along with the current layout state. Any other
 * value drives a sub-genre list from a loading status. Each branch casts `target` and the emitted
 * value without checks, so both must match `id` or a ClassCastException follows.
 */
package unnamed

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.TitleAndRelatedPacks
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreFragment
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreProgram
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreViewModel
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors

class FragmentObserver(private val target: Fragment, private val id: Int): Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (id) {
            0 -> {
                val playerFragment: RentalPlayerFragment = target as RentalPlayerFragment
                playerFragment.playerAdapter.setTitleAndRelatedPacks(t as TitleAndRelatedPacks, playerFragment.resolveLayoutState())
            }
            else -> {
                val subGenreFragment: SubGenreFragment = target as SubGenreFragment
                // Loading and null statuses change nothing; only Error and Success update the
                // screen, and each returns right after.
                val status = t as Status<SubGenreViewModel.SubGenrePrograms>?
                when (status) {
                    is Status.Loading -> {

                    }
                    is Status.Error -> {
                        // The throwable is first turned into a network error for the error view to
                        // bind, and only then is the view made visible.
                        val error = GyaoNetworkErrors.from(status.throwable)
                        subGenreFragment.binding!!.errorView.bind(error)

                        subGenreFragment.binding!!.errorView.visibility = View.VISIBLE
                        return
                    }
                    is Status.Success -> {
                        val data: List<SubGenreProgram> = status.data.component1()
                        val hasNext: Boolean = status.data.component2()

                        // No rows and no further pages counts as "not found". For example, data =
                        // [] with hasNext = false hides home and shows the not-found message. With
                        // data = [] and hasNext = true, ads still load and the empty list goes to
                        // the adapter.
                        if (!hasNext && data.isEmpty()) {
                            val activity = subGenreFragment.mainActivity
                            activity?.hideHome(true)

                            subGenreFragment.binding!!.errorView.bindMessage(R.string.free_not_found)
                            subGenreFragment.binding!!.errorView.visibility = View.VISIBLE
                            return
                        }
                        subGenreFragment.viewModel.loadAds()
                        subGenreFragment.adapter.setList(data, hasNext)
                        return
                    }
                    null -> {}
                }
            }
        }
    }
}
