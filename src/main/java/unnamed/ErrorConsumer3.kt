package unnamed

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * Logs an error of a Single whose failure needs no other handling.
 */
class ErrorConsumer3 private constructor() : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorConsumer3()
    }
}
