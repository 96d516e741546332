/*
 * Applies the server's reply for one request to ACookieManager's preferences, following the same
 * steps as CookieRequestCallback. Cookie clearing and saving are passed to
 * ACookieManager.clearCookies and ACookieManager.handleResponse. The GAID and opt-out values held
 * here are the ones that were sent, and both success paths store them as GAID and OPTOUT, together
 * with the preId when one is returned.
 */
package app.cookie2

import android.content.Context
import android.util.Log

class CookieSyncCallback(
    val owner: ACookieManager,
    val request: RequestQueueElement,
    val gaid: String,
    val optOut: Boolean
) : CookieCallback {

    override fun onFailure(response: ACookieResponse?, error: ACookieError) {
        val message =
            StringBuilder("Failed to request A-Cookie. ").append("httpCode=")
                .append(error.httpResponseCode.toString()).append(", ").append("httpMsg=")
                .append(error.httpMessage).append(", ").append("aagCode=")
                .append(error.aagResponseCode.toString()).append(", ").append("aagMsg=")
                .append(error.aagMessage).toString()
        Log.w("YJACookieLibrary", message)
        // The request type is saved on every failure, and types 1 and 2 also clear the owner's
        // cookies.
        owner.appPref.putInt(request.context, "TYPE", request.type)
        if (request.type == 1 || request.type == 2) {
            owner.clearCookies(request.context)
        }
        // Only an HTTP code of -1 skips the expiry write. A 500 or a null code stores the reply's
        // expiry, or the default when the reply has none.
        if (error.httpResponseCode == null || error.httpResponseCode != -1) {
            if (response?.expire != null) {
                owner.appPref.putLong(request.context, "EXPIRE", response.expire)
            } else {
                owner.appPref.putLong(
                    request.context,
                    "EXPIRE",
                    TimeUtils.defaultExpireTime()
                )
            }
        }
        // The preId is saved whether or not the request failed.
        if (response?.preId != null) {
            owner.preIdPref.initialize(request.context, "YJACOOKIELIBRARY", Context.MODE_PRIVATE)
            owner.preIdPref.putString(request.context, "ACOOKIE_PRE_ID", response.preId)
        }
    }

    override fun onSuccess(response: ACookieResponse) {
        owner.appPref.initialize(request.context, "YJACOOKIELIBRARY", Context.MODE_PRIVATE)
        owner.appPref.putInt(request.context, "TYPE", request.type)
        owner.appPref.putString(request.context, "GAID", gaid)
        owner.appPref.putBoolean(request.context, "OPTOUT", optOut)
        if (response.preId != null) {
            owner.preIdPref.initialize(request.context, "YJACOOKIELIBRARY", Context.MODE_PRIVATE)
            owner.preIdPref.putString(request.context, "ACOOKIE_PRE_ID", response.preId)
        }
        // The reply's name, value, cookie strings and expiry are passed on unchanged, nulls
        // included.
        ACookieManager.handleResponse(
            owner,
            request.context,
            response.name,
            response.value,
            response.webview,
            response.expire
        )
    }

    override fun onSuccessCleared(response: ACookieResponse) {
        owner.appPref.initialize(request.context, "YJACOOKIELIBRARY", Context.MODE_PRIVATE)
        // Differs from onSuccess only in writing null under TYPE rather than the request type.
        owner.appPref.putString(request.context, "TYPE", null)
        owner.appPref.putString(request.context, "GAID", gaid)
        owner.appPref.putBoolean(request.context, "OPTOUT", optOut)
        if (response.preId != null) {
            owner.preIdPref.initialize(request.context, "YJACOOKIELIBRARY", Context.MODE_PRIVATE)
            owner.preIdPref.putString(request.context, "ACOOKIE_PRE_ID", response.preId)
        }
        ACookieManager.handleResponse(
            owner,
            request.context,
            response.name,
            response.value,
            response.webview,
            response.expire
        )
    }
}
