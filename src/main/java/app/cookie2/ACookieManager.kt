/*
 * Coordinates fetching and storing a cookie. sendRequest works out a login status, queues a
 * request, and lets one coroutine drain the queue. For each request, the drain passes the stored
 * cookie value, pre ID, advertising ID and access token to the requester together with a
 * CookieSyncCallback. handleResponse stores returned cookies in preferences and the cookie writer
 * and records an expiry, or clears everything on failure. isRequesting marks a drain in progress.
 * requestingPriority holds the running element's priority, or -1 when idle.
 */
package app.cookie2

import android.content.Context
import android.util.Log
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ACookieManager(val appContext: ContextProvider,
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
                     val isDisabledLoginAuthWhenDebug: LoginAuthDebugFlag) : ACookieSender {

    override fun sendRequest() {
        // Without a Context nothing is queued or sent.
        val context = appContext.getContext() ?: return
        GlobalScope.launch {
            appPref.initialize(context, "YJACOOKIELIBRARY", Context.MODE_PRIVATE)
            val currentToken = loginAccessToken.getAccessToken(context)
            val tokenExpired = loginAccessToken.isAccessTokenExpired(context)
            // 2: no access token, 0: token expired, 1: valid token
            val loginStatus = when {
                // A null or empty token wins over the expiry flag, so it yields 2 whatever the
                // expiry check says.
                currentToken.isNullOrEmpty() -> 2
                tokenExpired -> 0
                else -> 1
            }
            // The login status becomes the element's type; every request made here has priority 1.
            val reqElm = RequestQueueElement(context, loginStatus, 1)

            // Example: while a priority 2 element runs, 2 > 1 drops this request; when idle the
            // stored -1 never exceeds 1, so it is queued.
            if (requestingPriority.get() > reqElm.priority) {
                val debugMsg = "Canceled new request because of priority."
                if (DebugLog.enabled) Log.d(TAG, debugMsg)
                return@launch
            } else {
                reqQueue.offer(reqElm)
            }
            // This unlocked check is a shortcut only; claimNext rechecks under the lock, so a
            // coroutine losing the race gets null and leaves the loop.
            if (!isRequesting.get()) {
                while (true) {
                    // The loop ends when the queue is empty or another caller holds the flag.
                    val element = claimNext() ?: break
                    requestingPriority.set(element.priority)

                    // Clearing the stored expiry must succeed before sending; if the write throws,
                    // cookies are cleared and this element is skipped.
                    val expireReset = try {
                        appPref.putString(element.context, "EXPIRE", null)
                        true
                    } catch (e: Exception) {
                        clearCookies(element.context)
                        false
                    }
                    if (expireReset) {
                        appPref.initialize(element.context, "YJACOOKIELIBRARY", Context.MODE_PRIVATE)
                        preIdPref.initialize(element.context, "YJACOOKIELIBRARY", Context.MODE_PRIVATE)
                        val acookieValue = appPref.getString(element.context, "ACOOKIE_VALUE", "")
                        val preId = preIdPref.getString(element.context, "ACOOKIE_PRE_ID", null)
                        // A missing advertising ID is sent as an empty string and an unknown
                        // opt-out flag as false.
                        val gaid = gaidInfo.getAdvertisingId(element.context) ?: ""
                        val adOptOut = gaidInfo.isLimitAdTrackingEnabled(element.context) ?: false
                        var accessToken: String? = null
                        // A token is sent only when the expiry check reports it valid; otherwise
                        // null goes to the requester.
                        if (loginAccessToken.isAccessTokenExpired(element.context).not()) {
                            accessToken = loginAccessToken.getAccessToken(element.context)
                        }
                        ackRequest.sendRequestAndDeliver(element.context, acookieValue, preId, gaid, adOptOut, accessToken, element.type, element.priority
                                , isDebug.get(), isDisabledLoginAuthWhenDebug.get(), CookieSyncCallback(this@ACookieManager, element, gaid, adOptOut))
                    }
                    // Both are reset after every element, skipped or not, so claimNext can take
                    // the next one and later requests pass the priority check.
                    requestingPriority.set(-1)
                    isRequesting.set(false)
                }
            } else {
                val debugMsg = "Canceled new request because another request exists."
                if (DebugLog.enabled) Log.d(TAG, debugMsg)
            }
        }
    }

    // Checks and sets the flag and takes the next element as one step, so only one caller drains
    // the queue at a time.
    private fun claimNext(): RequestQueueElement? = synchronized(isRequesting) {
        if (isRequesting.get()) null else reqQueue.poll()?.also { isRequesting.set(true) }
    }

    /**
     * Saves name and value, writes each cookie to the cookie writer, then merges them into the
     * stored list. An empty name, value or list throws NullPointerException. Name and value are
     * written before the list check, so an empty list still leaves them saved.
     */
    fun storeCookies(context: Context,
                     acookieName: String?,
                     acookieValue: String?,
                     cookies: List<String>?) {
        if (acookieName.isNullOrEmpty()) {
            throw NullPointerException()
        } else {
            appPref.putString(context, "ACOOKIE_NAME", acookieName)
        }
        if (acookieValue.isNullOrEmpty()) {
            throw NullPointerException()
        } else {
            appPref.putString(context, "ACOOKIE_VALUE", acookieValue)
        }
        if (cookies.isNullOrEmpty()) {
            throw NullPointerException()
        }

        for (c in cookies) {
            wvCookie.setCookie("https://www.weltalin.co.jp/", c)
        }

        // Each incoming cookie replaces the entry indexOfCookie finds, or is appended when it
        // returns -1, so repeats do not pile up.
        val prefCookieList = parseCookieList(appPref.getString(context, "COOKIES", null))

        for (c in cookies) {
            val index = indexOfCookie(prefCookieList, c)
            if (index == -1) {
                prefCookieList.add(c)
            } else {
                prefCookieList[index] = c
            }
        }

        val saveCookies = toCookieListString(prefCookieList)

        // An empty serialization leaves the previously stored list in place.
        if (!saveCookies.isNullOrEmpty()) {
            appPref.putString(context, "COOKIES", saveCookies)
        }
    }

    /**
     * Drops name and value, removes each stored cookie from the cookie writer, then deletes the
     * stored list.
     */
    fun clearCookies(context: Context) {
        appPref.putString(context, "ACOOKIE_NAME", null)
        appPref.putString(context, "ACOOKIE_VALUE", null)

        val cookiesValue = appPref.getString(context, "COOKIES", null)

        val cookies = parseCookieList(cookiesValue)
        for (c in cookies) {
            val cookieMap = parseCookie(c)
            // Fields missing from the parsed cookie are passed as empty strings.
            val name = cookieMap.get("name") ?: ""
            val domain = cookieMap.get("domain") ?: ""
            val path = cookieMap.get("path") ?: ""
            try {
                wvCookie.removeCookie("https://www.weltalin.co.jp/", name, domain, path)
            } catch (e: Exception) {
                Log.w(TAG, "Failed to save cookies.")
            }
        }

        appPref.putString(context, "COOKIES", null)
    }

    companion object {
        private const val TAG = "YJACookieLibrary"

        /**
         * Stores a reply and its expiry; a null expiry falls back to
         * TimeUtils.defaultExpireTime(). Any exception while storing, such as an empty name,
         * clears all cookie data and still records the default expiry.
         */
        @JvmStatic
        fun handleResponse(manager: ACookieManager,
                           context: Context,
                           name: String?,
                           value: String?,
                           cookies: List<String>?,
                           expire: Long?) {
            try {
                manager.storeCookies(context, name, value, cookies)
                val expireTime = expire ?: TimeUtils.defaultExpireTime()
                manager.appPref.putLong(context, "EXPIRE", expireTime)
            } catch (e: Exception) {
                manager.clearCookies(context)
                val expireTime = TimeUtils.defaultExpireTime()
                manager.appPref.putLong(context, "EXPIRE", expireTime)
            }
        }
    }
}
