/*
 * Decides through the API facade's auth-error handling whether to retry, taking an Int and a
 * Throwable in that order.
 */
package unnamed

import io.reactivex.rxjava3.functions.BiPredicate
import jp.co.weltalin.gyao.android.network.ApiFacade

class RetryPredicate(
        private val facade: ApiFacade,
        private val mode: Int,
) : BiPredicate<Any, Any> {
    /**
     * Each argument is cast, so arguments passed in swapped order throw.
     */
    override fun test(t: Any, u: Any): Boolean = when (mode) {
        0 -> facade.handleAuthError(t as Int, u as Throwable)
        else -> facade.handleAuthError(t as Int, u as Throwable)
    }
}
