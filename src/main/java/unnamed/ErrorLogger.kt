package unnamed

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * Logs each error it receives.
 */
class ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }

    /** Console messages of the analytics SDK (yas), by level: 1 errors ... 4 stack traces. */
    companion object {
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
