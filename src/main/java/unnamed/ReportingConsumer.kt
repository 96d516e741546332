/*
 * A single Consumer whose kind picks what happens to each item: routing an error, logging an
 * error, skipping a player, or releasing a cast controller. The companion holds one shared
 * instance per kind, and each casts its item to the type its branch expects.
 */
package unnamed

import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.cast.player.CastablePlayerController
import jp.co.weltalin.gyao.foundation.player.Player
import timber.log.Timber

class ReportingConsumer(
    val kind: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            UNCAUGHT_HANDLER -> {
                val throwable = t as Throwable
                // UndeliverableException is only logged with its cause; any other throwable goes
                // to the current thread's uncaught handler, and nothing happens if that thread has
                // none.
                if (throwable is UndeliverableException) {
                    Timber.e("Undeliverable exception : ${throwable.cause}")
                } else {
                    Thread.currentThread().uncaughtExceptionHandler
                        ?.uncaughtException(Thread.currentThread(), throwable)
                }
            }
            ERROR_LOGGER -> Timber.e(t as Throwable)
            PLAYER_SKIPPER -> (t as Player).skip(10000)
            else -> (t as CastablePlayerController.ViewerState).controller?.release()
        }
    }

    companion object {
        private const val UNCAUGHT_HANDLER = 0
        private const val ERROR_LOGGER = 1
        private const val PLAYER_SKIPPER = 2
        /**
         * This kind, like any value other than 0 to 2, falls through to the else branch.
         */
        private const val PLAYER_RELEASER = 3

        val uncaughtHandler = ReportingConsumer(UNCAUGHT_HANDLER)
        val errorLogger = ReportingConsumer(ERROR_LOGGER)
        val playerSkipper = ReportingConsumer(PLAYER_SKIPPER)
        val playerReleaser = ReportingConsumer(PLAYER_RELEASER)
    }
}
