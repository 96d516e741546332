/*
 * Sends debug messages to Logcat only while enabled is true.
 */
package app.cookie2

import android.util.Log

internal object DebugLog {
    var enabled: Boolean = false
    fun log(msg: String) {
        if (enabled) Log.d("YJACookieLibrary", msg)
    }
}
