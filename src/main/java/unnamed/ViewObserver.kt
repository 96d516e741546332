package unnamed

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerExternalAd
import jp.co.weltalin.gyao.android.app.ui.rental.history.StoreRentalHistoryFragment
import jp.co.weltalin.gyao.android.app.ui.videoquality.VideoQualityActivity
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality

// Shared observer; type selects which target and update are used.
class ViewObserver(private val target: Any, private val type: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // The value is cast according to type; a value of another class throws ClassCastException.
        when (type) {
            0 -> {
                val fragment = target as FeatureFragment
                // A null or empty list skips both the adapter update and the delayed call.
                val items = value as List<FeatureStartPageGenreList>?
                if (!items.isNullOrEmpty()) {
                    fragment.pagerAdapter.setFeatureGenreList(items)

                    // Posted to the main looper 1 ms later, so beaconOrTab runs after this
                    // callback returns, not inside it.
                    Handler(Looper.getMainLooper()).postDelayed(fragment::beaconOrTab, 1)
                }
            }
            1 -> {
                val ads = value as List<Ad>?
                if (ads != null) {
                    (target as HistoryFragment).adapter.setAdList(ads)
                }
            }
            2 -> {
                val fragment = target as GyaoPlayerFragment
                // A null value or any other subclass leaves the external ad view unchanged.
                when (val ad = value as PlayerExternalAd?) {
                    is PlayerExternalAd.Empty -> {
                        // binding!! throws NullPointerException if the fragment's binding is null
                        // when the value arrives.
                        fragment.binding!!.externalAd.visibility = View.GONE
                    }
                    is PlayerExternalAd.Ad -> {
                        fragment.binding!!.externalAd.bind(ad, ClickDispatcher5(fragment, ad, 1), ExternalAdClickListener(fragment, ad))
                        fragment.binding!!.externalAd.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }
            }
            // Unlike the other branches, a null value here fails the cast to Boolean and throws.
            3 -> {
                (target as StoreRentalHistoryFragment).showLoginState(value as Boolean)
            }
            else -> {
                val activity = target as VideoQualityActivity
                val videoQuality = value as VideoQuality?
                if (videoQuality != null) {
                    activity.binding!!.wifiQualityView.setText(activity.getQualityTitleResId(videoQuality))
                }
            }
        }
    }
}
