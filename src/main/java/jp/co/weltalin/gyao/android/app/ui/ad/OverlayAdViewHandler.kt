/*
 * Ties an OverlayAd view's visibility and its YJOmsdk measurement to the owner's lifecycle. The
 * shared state is adData. setAdData finishes any previous ad, then binds and shows the new one.
 * Resume shows the ad and starts measurement, pause hides it and pauses measurement, and destroy
 * finishes and drops it. While adData is null, each step only hides the view.
 */
package jp.co.weltalin.gyao.android.app.ui.ad

import android.content.Context
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.sd.ui.widget.OverlayAd

class OverlayAdViewHandler(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val overlayAd: OverlayAd,
    val adClickListener: DisplayAdClickListener
) {

    init {
        // The observer is registered at construction, so the handler follows the owner until that
        // owner is destroyed.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                showAndStartMeasurement()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                hideOverlayAd()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                clearAdData()
            }
        })
    }

    private var adData: YJNativeAdData? = null

    private fun hideOverlayAd() {
        overlayAd.visibility = View.GONE
        adData?.let { YJOmsdk.pauseMeasurement(it, context) }
    }

    private fun showAndStartMeasurement() {
        adData?.let {
            overlayAd.visibility = View.VISIBLE
            // The view becomes visible at once, but measurement starts only when the owner is
            // resumed. For example, an ad set while the owner is STARTED waits for ON_RESUME to
            // begin measuring.
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                YJOmsdk.startMeasurement(it, overlayAd)
            }
        }
    }

    fun clearAdData() {
        overlayAd.visibility = View.GONE
        adData?.let { YJOmsdk.finishMeasurement(it) }
        adData = null
    }

    fun setAdData(adData: YJNativeAdData?) {
        // Clearing first finishes the old ad's measurement before it is replaced. A null argument
        // therefore leaves the overlay hidden and empty.
        clearAdData()
        if (adData == null) {
            return
        }
        this.adData = adData
        overlayAd.bind(adData, adClickListener)
        showAndStartMeasurement()
    }
}
