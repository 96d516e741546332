package unnamed

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * Logs each error it receives.
 */
class ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
