/*
 * RxJava retry predicate that hands each error and its running count to the facade's auth-error
 * handling.
 */
package unnamed

import io.reactivex.rxjava3.functions.BiPredicate
import jp.co.weltalin.gyao.android.network.ApiFacade

class ApiFacadeErrorPredicate(private val facade: ApiFacade, private val mode: Int) : BiPredicate<Int, Throwable> {
    override fun test(errorCount: Int, error: Throwable): Boolean {
        // Both branches make the same call, so every mode value yields handleAuthError's answer.
        return when (mode) {
            0 -> facade.handleAuthError(errorCount, error)
            else -> facade.handleAuthError(errorCount, error)
        }
    }
}
