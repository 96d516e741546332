package unnamed

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * Error callback of removing a favorite from the coming-soon list: the failure is only logged, and
 * the item keeps its watch flag.
 */
class DeleteErrorLogger private constructor() : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }

    companion object {
        @JvmField
        val INSTANCE = DeleteErrorLogger()
    }
}
