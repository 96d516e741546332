/*
 * Holds one process-wide base user agent and appends an SDK name and version to it. init must run
 * before any getUserAgent call; until it does, getUserAgent returns null. All methods synchronize
 * on the object, so init and reads do not interleave.
 */
package jp.co.weltalin.android.ads.core

import android.content.Context
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * Singleton UserAgent ID class.
 */
object UserAgent {
    private var userAgent = ""
    const val DEFAULT_SDK_NAME = "YJAd-ANDROID"
    const val SHAREDLIB_SDK_NAME = "YJAdSharedlib-ANDROID"
    const val VIDEO_SDK_NAME = "YJVideoAd-ANDROID"

    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        // Only an empty value is filled, so later init calls keep the first result.
        if ("" == userAgent) {
            // Tries the platform default agent first, then a new WebView's settings, then the
            // http.agent system property.
            userAgent = try {
                WebSettings.getDefaultUserAgent(context)
            } catch (e: Exception) {
                try {
                    WebView(context).settings.userAgentString
                } catch (e1: Exception) {
                    System.getProperty("http.agent")
                }
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun getUserAgent(sdkVersion: String): String? {
        // Null comes back when init has not stored an agent or the version is empty; an empty
        // sdkName is not checked.
        if (TextUtils.isEmpty(userAgent) || TextUtils.isEmpty(sdkVersion)) {
            return null
        }
        return buildUserAgent(sdkVersion, DEFAULT_SDK_NAME)
    }

    @JvmStatic
    @Synchronized
    fun getUserAgent(sdkVersion: String, sdkName: String): String? {
        if (TextUtils.isEmpty(userAgent) || TextUtils.isEmpty(sdkVersion)) {
            return null
        }
        return buildUserAgent(sdkVersion, sdkName)
    }

    private fun buildUserAgent(sdkVersion: String, arg: String): String {
        // A base agent "A" with version "1.2" and the default name gives "A YJAd-ANDROID/1.2".
        return "$userAgent $arg/$sdkVersion"
    }
}
