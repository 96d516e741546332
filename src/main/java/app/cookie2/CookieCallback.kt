package app.cookie2

/**
 * Outcome of one A-Cookie request: onSuccess for service codes 20000..20009, onSuccessCleared for
 * 20010..20019, onFailure otherwise.
 */
interface CookieCallback {
    fun onSuccess(response: ACookieResponse)
    fun onSuccessCleared(response: ACookieResponse)
    fun onFailure(response: ACookieResponse?, error: ACookieError)
}
