/*
 * Adapts ApiFacade.handleAuthError to an RxJava BiPredicate of retry count and error. Every kind
 * value makes the same call.
 */
package unnamed

import io.reactivex.rxjava3.functions.BiPredicate
import jp.co.weltalin.gyao.android.network.ApiFacade

class ApiErrorPredicate(private val facade: ApiFacade, private val kind: Int) : BiPredicate<Int, Throwable> {
    override fun test(errorCount: Int, e: Throwable): Boolean {
        return when(kind) {
            0 -> facade.handleAuthError(errorCount, e)
            else -> facade.handleAuthError(errorCount, e)
        }
    }
}
