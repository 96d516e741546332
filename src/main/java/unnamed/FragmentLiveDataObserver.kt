package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment

/**
 * One observer class serves three fragments. The kind picks the casts of both target and data, so a
 * mismatched pair throws ClassCastException.
 */
class FragmentLiveDataObserver(
    val target: Fragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            2 -> {
                target as GyaoPlayerFragment
                // A null kind returns early, so nothing is shown or consumed.
                val kind = data as FavoriteSnackbar.Kind? ?: return
                target.showFavoriteSnackbar(kind)
                target.viewModel.consumeShowSnackbar()
            }

            0 -> {
                target as FavoriteFragment
                @Suppress("UNCHECKED_CAST")
                val adList = data as List<YJNativeAdData>?
                adList?.let {
                    target.adapter.setAdList(it)
                }
            }
            else -> {
                // Any kind other than 0 or 2 ignores the data and marks the player not playable.
                // (Kind 1, the calendar's progress bar, is not sent: that screen has no progress
                // bar.)
                target as RentalPlayerFragment
                target.binding!!.playerOverlayView.showNotPlayable()
            }
        }
    }

}
