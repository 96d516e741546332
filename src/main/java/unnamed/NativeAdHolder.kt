/*
 * Pairs a non-negative count with a non-empty ad list, and both are checked on construction.
 */
package unnamed

import jp.co.weltalin.android.ads.data.YJNativeAdData

class NativeAdHolder(val count: Int, val ads: List<YJNativeAdData>) {
    init {
        require(count >= 0)
        require(ads.isNotEmpty())
    }
}
