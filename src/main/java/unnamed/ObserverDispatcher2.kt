/*
 * Routes observed LiveData values to a screen chosen by the type code given at construction,
 * casting target to the class that code expects. Type 1 hands a non-null ad list to a calendar
 * page adapter. Type 2 shows or hides a player's overlay ad view and starts or pauses its
 * measurement. Any other code marks a rental preview as completed and has the view model send its
 * link parameter.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.gyao.android.app.ui.calendar.adapter.CalendarPageAdapter
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment

class ObserverDispatcher2(private val target: Any, private val type: Int) : Observer<Any> {

    override fun onChanged(t: Any?) {
        when (type) {
            // Type 0, the keyword search history list, is not sent: that screen fills its
            // history list itself.
            1 -> {
                val target = this.target as CalendarPageAdapter
                // A null list leaves the adapter untouched.
                val ad = t as List<Nothing>?
                if (ad != null) {
                    target.setAd(ad)
                }
            }
            2 -> {
                val target = this.target as GyaoPlayerFragment
                val isShowOverlayAd = t as Boolean

                if (isShowOverlayAd) {
                    target.overlayAdData?.let {
                        // Measurement starts only on a change from GONE to shown, so a repeated
                        // true does not restart it; without overlayAdData the view is still shown.
                        if (target.binding!!.overlayAdView.visibility == View.GONE) {
                            YJOmsdk.startMeasurement(it, target.binding!!.overlayAdView)
                        }
                    }
                    target.binding!!.overlayAdView.visibility = View.VISIBLE
                } else {
                    target.overlayAdData?.let {
                        // Likewise, measurement pauses only on a change from VISIBLE to hidden.
                        if (target.binding!!.overlayAdView.visibility == View.VISIBLE) {
                            YJOmsdk.pauseMeasurement(it, target.requireContext())
                        }
                    }
                    target.binding!!.overlayAdView.visibility = View.GONE
                }
            }
            else -> {
                val target = this.target as RentalPlayerFragment

                target.binding!!.playerOverlayView.showPreviewCompleted()

                target.viewModel.sendGyaoStorePreviewCompletedLinkParameter()
            }
        }
    }
}
