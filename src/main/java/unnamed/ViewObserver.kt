/*
 * Sends one observed value to one of three screens: the type fixed at construction chooses the
 * casts for both target and value, so a mismatch throws ClassCastException on the first update.
 * Type 1 sets the history ads, type 2 shows or hides the player's external ad, and type 3 shows
 * the rental history login state.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerExternalAd
import jp.co.weltalin.gyao.android.app.ui.rental.history.StoreRentalHistoryFragment

// Shared observer; type selects which target and update are used.
class ViewObserver(private val target: Any, private val type: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (type) {
            1 -> {
                // A null list is ignored, and the adapter keeps its current ads.
                val ads = value as List<YJNativeAdData>?
                if (ads != null) {
                    (target as HistoryFragment).adapter.setAdList(ads)
                }
            }
            2 -> {
                val fragment = target as GyaoPlayerFragment
                // A null value fails both is checks and falls to the empty branch, so the ad view
                // stays as it was.
                when (val ad = value as PlayerExternalAd?) {
                    is PlayerExternalAd.Empty -> {
                        fragment.binding!!.externalAd.visibility = View.GONE
                    }
                    is PlayerExternalAd.Ad -> {
                        // The ad is bound with both click handlers before it is made visible, so
                        // its content is in place when it appears.
                        fragment.binding!!.externalAd.bind(ad, ClickDispatcher5(fragment, ad, 1), ExternalAdClickListener(fragment, ad))
                        fragment.binding!!.externalAd.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }
            }
            // The value must be a non-null Boolean, because the cast rejects null.
            3 -> {
                (target as StoreRentalHistoryFragment).showLoginState(value as Boolean)
            }
            // The feature start page (kind 0) and the video quality screen observe their data with
            // their own lambdas, so no other kind is sent here.
            else -> throw IllegalArgumentException("type $type")
        }
    }
}
