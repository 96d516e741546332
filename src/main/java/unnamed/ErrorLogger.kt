package unnamed

import android.util.Log
import android.view.View
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * Logs each error it receives.
 */
class ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }

    companion object {
        /**
         * Logs the control view that the playback controls are about to show.
         */
        @JvmField
        val SHOW_CONTROL = Consumer<View> { Timber.d("showControl %s", it) }

        /** Console level of the analytics SDK (yas): 1 errors, 2 warnings ... 4 stack traces. */
        @JvmField
        var logLevel = 1

        @JvmStatic
        fun logError(message: String) {
            if (1 <= logLevel) Log.e("YahooAnalytics", message)
        }

        @JvmStatic
        fun logWarning(message: String) {
            if (2 <= logLevel) Log.w("YahooAnalytics", message)
        }

        @JvmStatic
        fun logThrowable(t: Throwable) {
            if (4 <= logLevel) t.printStackTrace()
        }
    }
}
