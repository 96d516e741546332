/*
 * Retry predicate for RxJava that passes the error count and throwable to the facade's auth error
 * handler; both kinds take the same path.
 */
package unnamed

import io.reactivex.rxjava3.functions.BiPredicate
import jp.co.weltalin.gyao.android.network.ApiFacade

class ErrorRetryPredicate(val facade: ApiFacade, val kind: Int) : BiPredicate<Int, Throwable> {
    override fun test(errorCount: Int, t: Throwable): Boolean = when (kind) {
        0 -> {
            facade.handleAuthError(errorCount, t)
        }
        else -> {
            facade.handleAuthError(errorCount, t)
        }
    }
}
