/*
 * Contract for deep linking: hand over the launching Intent, then run deferred matching.
 */
package jp.co.weltalin.gyao.android.app.deeplink

import android.content.Intent

interface Approach {

    fun setIntent(intent: Intent)

    fun execDeferredDeepLink(onNoMatch: () -> Unit)
}
