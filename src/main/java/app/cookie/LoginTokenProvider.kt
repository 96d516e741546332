/*
 * Implements LoginTokenSource by reaching login singletons through reflection: each method invokes
 * a static getInstance, then calls the named instance method with the Context. A reflection
 * failure is logged only when DebugLog.enabled and becomes a fallback value instead of an
 * exception.
 */
package app.cookie

import android.content.Context
import android.util.Log
import app.cookie2.DebugLog
import app.cookie2.LoginTokenSource
import jp.co.weltalin.yconnect.AppLoginExplicit
import jp.co.weltalin.yconnect.YJLoginManager

class LoginTokenProvider : LoginTokenSource {

    override fun getAccessToken(context: Context): String? {
        return try {
            val loginManagerClass = AppLoginExplicit::class.java
            // getInstance is invoked with a null receiver, so it must be static and take no
            // arguments; its result is the receiver for the next call.
            val loginManagerInstance = loginManagerClass.getMethod("getInstance").invoke(null)
            loginManagerInstance.javaClass.getMethod("getAccessToken", Context::class.java)
                    .invoke(loginManagerInstance, context) as String?
        } catch (e: ReflectiveOperationException) {
            if (DebugLog.enabled) Log.d(TAG, "Failed to get accessToken")
            // A failed lookup reports no token.
            null
        }
    }

    override fun isAccessTokenExpired(context: Context): Boolean {
        return try {
            val serviceUrl = YJLoginManager.EXTRA_SERVICE_URL
            val loginManagerClass = YJLoginManager::class.java
            val loginManagerInstance = loginManagerClass.getMethod("getInstance").invoke(null)
            loginManagerInstance.javaClass.getMethod("isAccessTokenExpired", Context::class.java)
                    .invoke(loginManagerInstance, context) as Boolean
        } catch (e: ReflectiveOperationException) {
            if (DebugLog.enabled) Log.d(TAG, "Failed to get token expire")
            // A failed lookup reads as a token that has not expired.
            false
        }
    }

    companion object {
        private const val TAG = "YJACookieLibrary"
    }
}
