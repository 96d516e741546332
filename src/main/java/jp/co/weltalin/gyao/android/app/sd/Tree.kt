package jp.co.weltalin.gyao.android.app.sd

import android.util.Log
import jp.co.weltalin.gyao.android.app.BuildConfig
import timber.log.Timber

/**
 * The app's Timber tree: logcat output tagged with the calling class, everything in a debug build,
 * warnings and errors otherwise.
 */
class Tree : Timber.DebugTree() {
    override fun isLoggable(tag: String?, priority: Int): Boolean =
        BuildConfig.DEBUG || priority >= Log.WARN
}
