/*
 * A retry predicate that passes each failure count and error to the facade's auth error handling.
 * Every kind makes the same call.
 */
package unnamed

import io.reactivex.rxjava3.functions.BiPredicate
import jp.co.weltalin.gyao.android.network.ApiFacade

class RetryPredicate2(private val facade: ApiFacade, private val kind: Int) : BiPredicate<Int, Throwable> {
    override fun test(errorCount: Int, t: Throwable): Boolean = when (kind) {
        0 -> facade.handleAuthError(errorCount, t)
        else -> facade.handleAuthError(errorCount, t)
    }
}
