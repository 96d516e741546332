package jp.co.weltalin.android.ads.clientmeasurement

import android.content.Context
import android.net.ConnectivityManager

/**
 * 端末のネットワーク種別
 */
internal object NetworkTypeUtil {

    /**
     * "wifi" or "mobile" for a connected network, null when offline or the type is unknown.
     */
    fun getNetworkType(context: Context): String? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = cm?.activeNetworkInfo
        if (info == null || !info.isConnected) {
            return null
        }
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> "wifi"
            ConnectivityManager.TYPE_MOBILE -> "mobile"
            else -> null
        }
    }
}
