/*
 * Decides for an Rx retry whether to try again by passing the error count and throwable to the
 * facade's auth-error handler. Both kinds call the same handler.
 */
package unnamed

import io.reactivex.rxjava3.functions.BiPredicate
import jp.co.weltalin.gyao.android.network.ApiFacade

class RetryPredicate3(private val facade: ApiFacade, private val kind: Int) : BiPredicate<Any, Any> {
    override fun test(errorCount: Any, throwable: Any): Boolean {
        return when (kind) {
            0 -> with(facade) { handleAuthError(errorCount as Int, throwable as Throwable) }
            else -> with(facade) { handleAuthError(errorCount as Int, throwable as Throwable) }
        }
    }
}
