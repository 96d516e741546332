/*
 * Treats the limit-ad-tracking flag of the advertising ID info as the opt-out state and logs it at
 * debug level.
 */
package jp.co.weltalin.android.ads.adrequest

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import jp.co.weltalin.android.ads.core.AdSdkLog

internal class OptOutChecker {

    fun isOptOut(info: AdvertisingIdClient.Info): Boolean {
        val optOut = info.isLimitAdTrackingEnabled
        AdSdkLog.debug("optout is : $optOut")
        return optOut
    }
}
