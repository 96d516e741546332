package jp.co.weltalin.gyao.android.app.videoquality

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQualityLine

/**
 * Tells which quality line applies now: WIFI on a Wi-Fi (or other unmetered) network, MOBILE
 * otherwise. VideoQualityRepository holds the chosen quality of each line.
 */
class VideoQualityLineRepository(private val app: Application) {

    @get:JvmName("currentVideoQualityLine")
    val currentVideoQualityLine: VideoQualityLine
        get() {
            val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork)
            return if (capabilities != null &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED))
            ) {
                VideoQualityLine.WIFI
            } else {
                VideoQualityLine.MOBILE
            }
        }

    fun getCurrentVideoQualityLine(): VideoQualityLine = currentVideoQualityLine
}
