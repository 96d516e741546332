/*
 * Wraps the Adjust SDK. initialize configures the SDK, registers the attribution listener and
 * activity lifecycle callbacks, and stores the default SharedPreferences. The attribution getters
 * read strings from those preferences, and EventTracker reads them on every event. Because pref is
 * lateinit, initialize must run before any getter; otherwise the getter throws
 * UninitializedPropertyAccessException.
 */
package jp.co.weltalin.gyao.android.app.track

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.preference.PreferenceManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import jp.co.weltalin.gyao.android.app.BuildConfig
import unnamed.AdjustLifecycleCallbacks
import unnamed.MultiInterfaceCallback

/**
 * Adjustクラス
 */
class GyaoAdjust() {
  companion object {}

  lateinit var pref: SharedPreferences

  fun initialize(app: Application) {
    // Only the "release" build type maps to production; every other build type uses the sandbox.
    val env = when (BuildConfig.BUILD_TYPE) {
      "release" -> "production"
      else -> AdjustConfig.ENVIRONMENT_SANDBOX
    }
    pref = PreferenceManager.getDefaultSharedPreferences(app)
    val config = AdjustConfig(app, "YOUR_ADJUST_APP_TOKEN", env)
    config.setAppSecret(0L, 0L, 0L, 0L, 0L)
    // Attribution changes are delivered to a MultiInterfaceCallback built with this instance.
    config.setOnAttributionChangedListener(MultiInterfaceCallback(this))
    Adjust.onCreate(config)
    // Registered on the application, so the callbacks see every activity.
    app.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
  }

  fun setPushToken(pushToken: String, context: Context) {
    Adjust.setPushToken(pushToken, context)
  }

  fun appWillOpenUrl(uri: Uri, context: Context) {
    val sourceParam = uri.getQueryParameter("source")
    // Only links whose "source" query parameter starts with "external.adj" are forwarded; for
    // example, source=external.adj_x is forwarded, while source=web or a missing parameter is
    // ignored.
    if (sourceParam != null && sourceParam.startsWith("external.adj")) {
      Adjust.appWillOpenUrl(uri, context)
    }
  }

  fun trackEvent(token: GyaoAdjustEventToken, @Suppress("UNUSED_PARAMETER") param: Map<String, String>? = null) {
    // Only the token's value goes into the AdjustEvent.
    Adjust.trackEvent(AdjustEvent(token.value))
  }

  /**
   * Each getter returns an empty string when its key is missing; the elvis operator also covers
   * the platform-typed null.
   */
  val trackerToken: String
    get() = pref.getString("adjust_trackerToken", "") ?: ""

  val trackerName: String
    get() = pref.getString("adjust_trackerName", "") ?: ""

  val network: String
    get() = pref.getString("adjust_network", "") ?: ""

  val campaign: String
    get() = pref.getString("adjust_campaign", "") ?: ""

  val adGroup: String
    get() = pref.getString("adjust_adGroup", "") ?: ""

  val creative: String
    get() = pref.getString("adjust_creative", "") ?: ""

  val clickLabel: String
    get() = pref.getString("adjust_clickLabel", "") ?: ""

  val adId: String
    get() = pref.getString("adjust_adId", "") ?: ""
}
