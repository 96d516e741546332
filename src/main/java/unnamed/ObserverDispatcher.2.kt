package unnamed

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.ui.feature.FeatureWebViewPageFragment
import jp.co.weltalin.gyao.android.app.ui.feature.OverlayAdCallback
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalInfoViewTitle
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.Status

class ObserverDispatcher(
    private val target: Any?,
    private val kind: Int
) : Observer<Any?> {
    /**
     * Kind 0 expects nullable ad data, kind 1 a rental title, other kinds a status value.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as FeatureWebViewPageFragment
                val data = value as YJNativeAdData?
                if (data == null) {
                    fragment.hideOverlayAd()
                } else {
                    // If the activity is not a MainActivity or has no overlay view, the ad is
                    // neither bound nor measured.
                    val activity = fragment.activity as? MainActivity
                    activity?.overlayAdView()?.let { ad ->
                        ad.bind(data, OverlayAdCallback(fragment))
                        // Measurement starts only after the data is bound to the same view.
                        YJOmsdk.startMeasurement(data, ad)
                    }
                }
            }
            1 -> {
                val fragment = target as RentalPlayerFragment
                fragment.binding.videoInfoView.bindInfoViewTitle(value as RentalInfoViewTitle)
            }

            // Publishes whether the status is currently loading
            else -> {
                // Any non-Loading value, including null, publishes false; setting value requires
                // the main thread.
                @Suppress("UNCHECKED_CAST")
                (target as MediatorLiveData<Boolean>).value = value is Status.Loading
            }
        }
    }
}
