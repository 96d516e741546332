package app.cookie

import android.content.Context
import androidx.annotation.WorkerThread
import app.cookie2.GaidInfo
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Reads the Google advertising id from Play services; both values are null where Play services
 * cannot answer.
 */
class AdvertisingIdReader : GaidInfo {

    @WorkerThread
    override fun getAdvertisingId(context: Context): String? = read(context)?.id

    @WorkerThread
    override fun isLimitAdTrackingEnabled(context: Context): Boolean? = read(context)?.isLimitAdTrackingEnabled

    private fun read(context: Context): AdvertisingIdClient.Info? = try {
        AdvertisingIdClient.getAdvertisingIdInfo(context)
    } catch (e: Exception) {
        null
    }
}
