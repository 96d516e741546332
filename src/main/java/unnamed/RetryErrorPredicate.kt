/*
 * Decides whether an RxJava retry should happen by passing the error count and the error to the
 * facade's handleAuthError. Both caseId branches make the same call.
 */
package unnamed

import io.reactivex.rxjava3.functions.BiPredicate
import jp.co.weltalin.gyao.android.network.ApiFacade

class RetryErrorPredicate(val facade: ApiFacade, val caseId: Int) : BiPredicate<Int, Throwable> {
    override fun test(errorCount: Int, e: Throwable): Boolean {
        return when (caseId) {
            0 -> facade.handleAuthError(errorCount, e)
            else -> facade.handleAuthError(errorCount, e)
        }
    }

}
