package app.cookie2

import android.content.Context

/** The Google advertising id and its opt-out flag; null when they cannot be read. */
interface GaidInfo {
    fun getAdvertisingId(context: Context): String?
    fun isLimitAdTrackingEnabled(context: Context): Boolean?
}
