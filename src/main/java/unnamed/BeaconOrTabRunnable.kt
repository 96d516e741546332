/*
 * A Runnable that branches on kind: 0 sends target as a beacon request, and any other value
 * re-applies the scroll position of the feature fragment's tab layout.
 */
package unnamed

import jp.co.weltalin.android.ads.beacon.BeaconRequestData
import jp.co.weltalin.android.ads.beacon.BeaconRequester
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureFragment

class BeaconOrTabRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() = when (kind) {
        0 -> sendBeaconRequestData() // -> ビーコンの送信
        else -> updateFeatureTabLayout() // -> タブの更新
    }

    private fun sendBeaconRequestData() {
        BeaconRequester.request(target as BeaconRequestData)
    }

    private fun updateFeatureTabLayout() {
        // This cast smart-casts target below; a target of another type throws ClassCastException.
        target as FeatureFragment
        target.binding?.let {
            // Moves the indicator back to the already selected tab with zero offset, so the
            // selection itself stays unchanged.
            it.tabLayout?.setScrollPosition(it.tabLayout.selectedTabPosition, 0f, false)
        }
    }
}
