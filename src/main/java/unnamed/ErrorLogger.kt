package unnamed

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
    }
}
