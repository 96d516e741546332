/*
 * Retry test for RxJava that casts its two arguments to Int and Throwable and hands them to
 * ApiFacade.handleAuthError; every kind takes the same path.
 */
package unnamed

import io.reactivex.rxjava3.functions.BiPredicate

import jp.co.weltalin.gyao.android.network.ApiFacade

/**
 * Retry predicate that delegates the error count and the error to [apiFacade].
 */
class ApiRetryPredicate(val apiFacade: ApiFacade, val kind: Int) : BiPredicate<Any, Any> {
    override fun test(num: Any, th: Any): Boolean {
        when (kind) {
            0 -> {
                // An argument of any other type throws ClassCastException.
                val i = num as Int
                val error = th as Throwable
                return apiFacade.handleAuthError(i, error)
            }
            else -> {
                val i = num as Int
                val error = th as Throwable
                return apiFacade.handleAuthError(i, error)
            }
        }
    }
}
