/*
 * Answers two device questions using the application context: whether a usable network is active,
 * and whether the screen is tablet-sized.
 */
package jp.co.weltalin.yconnect.sso.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

internal object YConnectDeviceUtil {
    /**
     * 自端末がネットワークに接続済みかどうか判断する
     *
     * @param context Context
     * @return 接続済みの場合は true
     */
    @JvmStatic
    fun isConnectedToNetwork(context: Context): Boolean {
        val connectivityManager = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager == null) {
            // If the connectivity service is missing, the device is treated as offline.
            return false
        }

        // On API 23 and later, an active network counts only if it has a Wi-Fi, cellular, Ethernet
        // or VPN transport. Any other transport returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } else {
            // Older releases fall back to the deprecated NetworkInfo connected check.
            @Suppress("DEPRECATION")
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
    }

    /**
     * タブレットかどうかを判定する
     *
     * @param context コンテキスト
     * @return タブレットの場合は true
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean {
        val appContext = context.applicationContext
        // smallestScreenWidthDp does not change with rotation, so a device with a 411dp smallest
        // width is never a tablet, while 600dp or more always is.
        return appContext.resources.configuration.smallestScreenWidthDp >= 600
    }
}
