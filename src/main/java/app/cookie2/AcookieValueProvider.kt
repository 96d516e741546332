/*
 * Reads the stored cookie value from the YJACOOKIELIBRARY private preferences, giving an empty
 * GetValueOutput when no context is available.
 */
package app.cookie2

import android.content.Context

class AcookieValueProvider(
    private val appContext: ContextProvider,
    private val appPref: PrefStore,
) : AcookieProvider {

    override fun getAcookie(): GetValueOutput {
        val context = appContext.getContext() ?: return GetValueOutput(null)
        appPref.initialize(context, "YJACOOKIELIBRARY", Context.MODE_PRIVATE)
        return GetValueOutput(appPref.getString(context, "ACOOKIE_VALUE", null))
    }
}
