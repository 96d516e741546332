/*
 * Adapts the Approach library to the app's Approach interface. The constructor obtains the library
 * instance, configured with the app id. execDeferredDeepLink first tries deferred matching. On no
 * match it retries through the browser against the given url. On error it logs the exception and
 * calls onNoMatch directly.
 */
package jp.co.weltalin.gyao.android.app.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri

import java.util.Properties

import jp.co.weltalin.approach.ApproachDeferredListener

import timber.log.Timber

import unnamed.CompositeListener

class ApproachFacade(
    application: Application,
    appId: String,
    private val url: String
) : Approach {

    private val approach: jp.co.weltalin.approach.Approach

    init {
        // The app id is passed in a Properties object under the key CONFIG_KEY_APPID.
        val param = Properties().apply {
            setProperty("CONFIG_KEY_APPID", appId)
        }
        approach = jp.co.weltalin.approach.Approach.getInstance(application, param)
    }

    override fun setIntent(intent: Intent) {
        approach.setApproach(intent)
    }

    override fun execDeferredDeepLink(onNoMatch: () -> Unit) {
        approach.execDeferredDeepLinking(null, 3600, object : ApproachDeferredListener {

            // A match returns true and never calls onNoMatch.
            override fun onSuccess(uri: Uri?): Boolean = true

            // The caller's onNoMatch is not invoked here. It is handed to CompositeListener for
            // the browser attempt.
            override fun onNoMatch() {
                // Fall back to browser-based matching when no deferred deep link was found
                approach.execDeferredDeepLinkingWithBrowser(url, 3600, CompositeListener(onNoMatch))
            }

            // An error skips the browser retry and goes straight to the caller's fallback.
            override fun onError(exception: Exception?) {
                Timber.e(exception)
                onNoMatch.invoke()
            }
        })
    }

    companion object
}
