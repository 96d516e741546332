package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteFragment
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment

/**
 * One observer class serves four fragments. The kind picks the casts of both target and data, so a
 * mismatched pair throws ClassCastException.
 */
class FragmentLiveDataObserver(
    val target: Fragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            1 -> {
                target as CalendarFragment
                val scheduleMap = data as Map<*, *>?
                scheduleMap?.let {
                    // An empty schedule map keeps the spinner visible. A null map leaves it
                    // unchanged.
                    if (it.isEmpty()) {
                        target.binding.progressBar.visibility = View.VISIBLE
                    } else {
                        target.binding.progressBar.visibility = View.GONE
                    }
                }
            }

            2 -> {
                target as GyaoPlayerFragment
                // A null kind returns early, so nothing is shown or consumed.
                val kind = data as FavoriteSnackbar.Kind? ?: return
                target.showFavoriteSnackbar(kind)
                target.viewModel.consumeShowSnackbar()
            }

            0 -> {
                target as FavoriteFragment
                val adList = data as List<*>?
                adList?.let {
                    target.adapter.setAdList(it)
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2 ignores the data and marks the player not
                // playable.
                target as RentalPlayerFragment
                target.binding!!.playerOverlayView.showNotPlayable()
            }
        }
    }

}
