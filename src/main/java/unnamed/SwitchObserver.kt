/*
 * One LiveData observer class serves four screens, and kind picks which one. Kind 0 hands a native
 * ad to the calendar page, kind 1 shows a debug info dialog, kind 2 logs and shows a player
 * banner, and any other kind shows a page error on the rental player. The target is cast to the
 * screen type for its kind, so a mismatched pair throws ClassCastException.
 */
package unnamed

import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import java.util.Objects
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarPageFragment
import jp.co.weltalin.gyao.android.app.ui.debugmenu.DebugMenuActivity
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoCommerceAndZubatoku
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors

class SwitchObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as CalendarPageFragment
                val ad = value as YJNativeAdData?
                fragment.viewModel.updateOverlayAd(ad)
            }
            1 -> {
                val activity = target as DebugMenuActivity
                // Only the arrival of the event matters, because a Unit value carries no data.
                val unit = value as Unit
                Objects.requireNonNull<Any>(activity)
                AlertDialog.Builder(activity)
                        .setTitle(R.string.debug_menu_dialog_title)
                        .setMessage(R.string.debug_menu_dialog_message)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .show()
            }
            2 -> {
                val fragment = target as GyaoPlayerFragment
                val zubatoku = value as GyaoCommerceAndZubatoku?
                val bannerItem = zubatoku!!.bannerItem
                // A null value has already thrown NullPointerException above, and a value with no
                // banner item is skipped, so nothing is logged or bound.
                if (bannerItem != null) {
                    fragment.viewModel.sendPlayerBannerEventLog(bannerItem)
                    fragment.videoInfoView.bindPlayerBanner(bannerItem)
                }
            }
            else -> {
                val fragment = target as RentalPlayerFragment
                // A null is the view model clearing its page error: there is nothing to show.
                val throwable = value as Throwable? ?: return
                // The player layout is told there is no new content before the error view takes
                // the player's place.
                fragment.playerLayoutHandler.onNewContent(false)
                val binding = fragment.binding!!
                binding.playerContainer.visibility = View.GONE
                // GyaoNetworkErrors.from converts the throwable into what the error view binds and
                // shows.
                binding.errorView.bind(GyaoNetworkErrors.from(throwable))
                binding.errorView.visibility = View.VISIBLE
                binding.toolbar.setBackgroundColor(Color.BLACK)
                // When no listener is set the action bar is left as it is.
                fragment.playerFragmentListener?.showActionBar()
            }
        }
    }
}
