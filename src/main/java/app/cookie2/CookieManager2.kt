/*
 * Keeps a stored cookie in step with the device's advertising ID and ad-tracking setting by
 * queueing server requests and saving what comes back. startRequest works on GlobalScope. After a
 * two-second wait it compares the current GAID and opt-out flag with the stored ones and the
 * stored expiry, and stops when nothing changed and the expiry has not passed. Otherwise it queues
 * an element and drains the queue unless another loop holds the shared isRequesting flag. It sends
 * each element with a CookieRequestCallback, whose results come back through saveCookiesWithExpiry
 * and clearStoredCookies.
 */
package app.cookie2

import android.content.Context
import android.util.Log
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CookieManager2(
    val appContext: ContextProvider,
    val ackRequest: AcookieRequester,
    val appPref: PrefStore,
    val preIdPref: PrefStore,
    val wvCookie: CookieWriterApi,
    val reqQueue: ItemQueue,
    val gaidInfo: GaidInfo,
    val isRequesting: RequestingFlag,
    val requestingPriority: RequestingPriority,
    val loginAccessToken: LoginTokenSource,
    val isDebug: DebugFlag,
    val isDisabledLoginAuthWhenDebug: LoginAuthDebugFlag,
) : CookieRequestManager {

    /**
     * Returns at once when no context is available. All other work, including the preference
     * reads, runs on the launched coroutine, so callers get no result or error back.
     */
    override fun startRequest() {
        val context = appContext.getContext() ?: return
        GlobalScope.launch {
            appPref.initialize(context, "YJACOOKIELIBRARY", Context.MODE_PRIVATE)
            delay(2000L)
            val gaid = gaidInfo.getAdvertisingId(context)
            val optOut = gaidInfo.isLimitAdTrackingEnabled(context)
            val resultGaid = appPref.getString(context, "GAID", null)
            val resultOptOut = appPref.getBoolean(context, "OPTOUT", false)
            val resultExpire = appPref.getLong(context, "EXPIRE", 0L)
            val resultType = appPref.getInt(context, "TYPE", 0)
            // A null or empty GAID or a null opt-out value always counts as changed, so device
            // state that cannot be read is never treated as cached.
            val isItemsNotChanged =
                !gaid.isNullOrEmpty() && gaid == resultGaid && optOut != null && optOut == resultOptOut
            // EXPIRE is compared in epoch seconds. With the default 0 for an unset key, any
            // current time is later, so a request follows.
            if (isItemsNotChanged && System.currentTimeMillis() / 1000 <= resultExpire) {
                if (DebugLog.enabled) {
                    Log.d("YJACookieLibrary", "No request required.")
                }
                return@launch
            }
            val accessToken = loginAccessToken.getAccessToken(context)
            val isExpired = loginAccessToken.isAccessTokenExpired(context)
            // When the items are unchanged or the stored TYPE is non-zero, the type is 2 without
            // an access token, 1 with a token that has not expired, and 0 otherwise. All other cases
            // give 0.
            val type =
                if ((isItemsNotChanged && optOut == resultOptOut) || resultType
                    != 0
                ) if (accessToken.isNullOrEmpty()) 2 else if (!isExpired) 1 else 0 else 0
            val queueElementPre = RequestQueueElement(context, type, 0)
            val previousPriority = requestingPriority.get()
            // A new element is dropped while an element with a higher priority is in flight. After
            // each element the stored priority goes back to -1, so a finished element's priority
            // no longer blocks new ones.
            if (previousPriority > queueElementPre.priority) {
                if (DebugLog.enabled) {
                    Log.d("YJACookieLibrary", "Canceled new request because of priority.")
                }
                return@launch
            }
            // Queued before the isRequesting check, so a loop already draining the queue still
            // picks this element up. The flag is shared with ACookieManager, which locks on it too.
            reqQueue.offer(queueElementPre)
            synchronized(isRequesting) {
                if (isRequesting.get()) {
                    if (DebugLog.enabled) {
                        Log.d("YJACookieLibrary", "Canceled new request because another request exists.")
                    }
                    return@launch
                }
                isRequesting.set(true)
            }
            // Drains the queue one element at a time. Priority is reset after each element, and
            // isRequesting is reset once the queue is found empty.
            while (true) {
                // The flag turns false only inside this lock and only when poll finds the queue
                // empty. So a caller that saw the flag as true has its already offered element
                // taken by a later poll.
                val queueElement = synchronized(isRequesting) {
                    reqQueue.poll().also { if (it == null) isRequesting.set(false) }
                } ?: break
                requestingPriority.set(queueElement.priority)
                // a failed expire reset clears the stored cookies and skips the request
                var isExpireReset = true
                try {
                    appPref.putString(queueElement.context, "EXPIRE", null)
                } catch (e: Exception) {
                    clearStoredCookies(queueElement.context)
                    isExpireReset = false
                }
                if (isExpireReset) {
                    appPref.initialize(queueElement.context, "YJACOOKIELIBRARY", Context.MODE_PRIVATE)
                    preIdPref.initialize(queueElement.context, "YJACOOKIELIBRARY", Context.MODE_PRIVATE)
                    val valueAcookie = appPref.getString(queueElement.context, "ACOOKIE_VALUE", "")
                    val preId = preIdPref.getString(queueElement.context, "ACOOKIE_PRE_ID", null)
                    // These fallback values are also handed to the callback, which stores them as
                    // GAID and OPTOUT after a successful reply.
                    val gaidParam = gaidInfo.getAdvertisingId(queueElement.context) ?: ""
                    val optOutParam = gaidInfo.isLimitAdTrackingEnabled(queueElement.context) ?: false
                    // The access token is sent only when it has not expired.
                    val aacToken = if (loginAccessToken.isAccessTokenExpired(queueElement.context)) null else loginAccessToken.getAccessToken(queueElement.context)
                    val isDebugParam = isDebug.get()
                    val isDisabledLoginAuthWhenDebugParam = isDisabledLoginAuthWhenDebug.get()
                    ackRequest.sendRequestAndDeliver(
                        queueElement.context,
                        valueAcookie,
                        preId,
                        gaidParam,
                        optOutParam,
                        aacToken,
                        queueElement.type,
                        queueElement.priority,
                        isDebugParam,
                        isDisabledLoginAuthWhenDebugParam,
                        CookieRequestCallback(this@CookieManager2, queueElement, gaidParam, optOutParam)
                    )
                }
                requestingPriority.set(-1)
            }
        }
    }

    /**
     * Stores the cookie name and value, and sets each given cookie string on the web view store
     * for the fixed portal URL. It then merges those strings into the JSON list under COOKIES.
     */
    fun saveCookies(
        context: Context,
        name: String?,
        value: String?,
        webView: List<String>?
    ) {
        // Empty input throws NullPointerException. The name is already saved when the value check
        // fails, and saveCookiesWithExpiry turns any such throw into a full clear.
        if (name.isNullOrEmpty()) throw NullPointerException()
        appPref.putString(context, "ACOOKIE_NAME", name)
        if (value.isNullOrEmpty()) throw NullPointerException()
        appPref.putString(context, "ACOOKIE_VALUE", value)
        if (webView == null || webView.isEmpty()) throw NullPointerException()
        webView.forEach { webView ->
            wvCookie.setCookie("https://www.portal.example/", webView)
        }
        val cookies = appPref.getString(context, "COOKIES", null)
        val parsedCookies = parseCookieList(cookies)
        // Cookies are matched by name, domain and path. If the stored list holds 'a=1; Path=/',
        // the new 'a=2; Path=/' replaces it, while 'b=3' is appended.
        webView.forEach { cookie ->
            val index = indexOfCookie(parsedCookies, cookie)
            if (index == -1) {
                parsedCookies.add(cookie)
            } else {
                parsedCookies[index] = cookie
            }
        }
        val cookiesString = toCookieListString(parsedCookies)
        // A null result from a JSON failure leaves the previous COOKIES value in place.
        if (!cookiesString.isNullOrEmpty()) {
            appPref.putString(context, "COOKIES", cookiesString)
        }
    }


    /**
     * Nulls the saved name and value and removes from the web view store every cookie recorded
     * under COOKIES, matched by name, domain and path, before dropping the list. A failed removal
     * is logged and the loop continues.
     */
    fun clearStoredCookies(context: Context) {
        appPref.putString(context, "ACOOKIE_NAME", null)
        appPref.putString(context, "ACOOKIE_VALUE", null)
        parseCookieList(appPref.getString(context, "COOKIES", null)).forEach { cookie ->
            val parseCookie = parseCookie(cookie)
            val name = parseCookie["name"] ?: ""
            val domain = parseCookie["domain"] ?: ""
            val path = parseCookie["path"] ?: ""
            try {
                wvCookie.removeCookie("https://www.portal.example/", name, domain, path)
            } catch (e: Exception) {
                Log.w("YJACookieLibrary", "Failed to save cookies.")
            }
        }
        appPref.putString(context, "COOKIES", null)
    }

    /**
     * A null expiry falls back to the default. Any exception while saving clears everything and
     * still writes the default expiry, so even a failed save sets a time until which unchanged
     * device state skips requests.
     */
    fun saveCookiesWithExpiry(
        context: Context,
        name: String?,
        value: String?,
        webView: List<String>?,
        expire: Long?
    ) {
        try {
            saveCookies(context, name, value, webView)
            appPref.putLong(context, "EXPIRE", expire ?: TimeUtils.defaultExpireTime())
        } catch (e: Exception) {
            clearStoredCookies(context)
            appPref.putLong(context, "EXPIRE", TimeUtils.defaultExpireTime())
        }
    }
}
