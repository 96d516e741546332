/*
 * Wraps the AppsFlyer SDK. It starts tracking when constructed and turns install and app-open
 * attribution callbacks into AppsFlyerResult values on two subjects. It also saves the attribution
 * fields to the default shared preferences. The same listener object goes to the SDK at init and
 * through setListener, and each success callback writes through the private setters before it
 * emits. Callers subscribe to onInstallData or onDeepLinkData and use getOneLinkData to unwrap
 * OneLink URIs.
 */
package jp.co.weltalin.gyao.android.app.track

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.preference.PreferenceManager

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

import io.reactivex.subjects.PublishSubject

class AppsFlyerFacade(appsFlyerDevKey: String, googleSenderId: String, private val application: Application)
    : AppsFlyer {

    companion object {
        private const val ONELINK_HOST = "app.onelink.example"
        private const val IS_FIRST_LAUNCH_KEY = "is_first_launch"
        private const val DATA_KEY = "af_dp"

        private const val PREFERENCE_SOURCE_KEY = "apps_flyer_source"
        private const val PREFERENCE_CAMPAIGN_KEY = "apps_flyer_campaign"
        private const val PREFERENCE_AD_SET_KEY = "apps_flyer_ad_set"
        private const val PREFERENCE_AD_KEY = "apps_flyer_ad"

        const val SOURCE_KEY = "media_source"
        const val CAMPAIGN_KEY = "campaign"
        const val AD_SET_KEY = "af_adset"
        const val AD_KEY = "af_ad"
        const val CREATIVE_KEY = "creative"
    }

    /**
     * PublishSubject replays nothing, so a subscriber sees only results emitted after it
     * subscribes.
     */
    private val onInstallData = PublishSubject.create<AppsFlyerResult>()
    private val onDeepLinkData = PublishSubject.create<AppsFlyerResult>()
    private val listener = object : AppsFlyerConversionListener {
        override fun onInstallConversionDataLoaded(conversionData: MutableMap<String, String>) {
            source = conversionData[SOURCE_KEY] ?: ""
            campaign = conversionData[CAMPAIGN_KEY] ?: ""
            adSet = conversionData[AD_SET_KEY] ?: ""
            ad = conversionData[AD_KEY] ?: ""
            // Only the exact string "true" counts, so a missing key is treated as a repeat launch.
            val isFirstLaunch = conversionData[IS_FIRST_LAUNCH_KEY] == "true"
            val url = conversionData[DATA_KEY]
            // Branch order matters: a repeat launch emits NoMatch even when af_dp is present. On a
            // first launch, {is_first_launch=true, af_dp=u} gives a Repro log and DeepLink(u); a
            // first launch without af_dp gives FirstLaunch.
            when {
                !isFirstLaunch ->
                    onInstallData.onNext(NoMatch)
                url != null -> {
                    sendReproLog(conversionData)
                    onInstallData.onNext(DeepLink(url))
                }
                else ->
                    onInstallData.onNext(FirstLaunch)
            }
        }

        override fun onInstallConversionFailure(errorMessage: String) {
            onInstallData.onNext(NoMatch)
        }

        // Only source and campaign are updated here, so adSet and ad keep their install-time
        // values. The Repro log is always sent, but nothing is emitted when af_dp is absent.
        override fun onAppOpenAttribution(conversionData: MutableMap<String, String>) {
            source = conversionData[SOURCE_KEY] ?: ""
            campaign = conversionData[CAMPAIGN_KEY] ?: ""
            sendReproLog(conversionData)
            val url = conversionData[DATA_KEY]
            if (url != null) {
                onDeepLinkData.onNext(DeepLink(url))
            }
        }

        override fun onAttributionFailure(errorMessage: String) {
            onDeepLinkData.onNext(NoMatch)
        }
    }

    /**
     * True re-registers the same listener object that init received; false unregisters the
     * conversion listener.
     */
    override fun setListener(isSet: Boolean) {
        when {
            isSet -> appsFlyer.registerConversionListener(application, listener)
            else -> appsFlyer.unregisterConversionListener()
        }
    }

    /**
     * Declared after listener because init needs it, so init, uninstall tracking and startTracking
     * run once during construction.
     */
    private val appsFlyer = AppsFlyerLib.getInstance().apply {
        init(appsFlyerDevKey, listener, application)
        enableUninstallTracking(googleSenderId)
        startTracking(application)
    }

    private val pref = PreferenceManager.getDefaultSharedPreferences(application)

    private fun sendReproLog(conversionData: MutableMap<String, String>) {
        ReproLogger().sendUserProfileAppsFlyer(conversionData)
    }

    /**
     * Getters read the preferences with an empty default, so values outlive the process. Setters
     * are private, are called only from the listener, and write asynchronously with apply.
     */
    override var source: String
        get() = pref.getString(PREFERENCE_SOURCE_KEY, "")
        private set(value) = pref.edit().putString(PREFERENCE_SOURCE_KEY, value).apply()

    override var campaign: String
        get() = pref.getString(PREFERENCE_CAMPAIGN_KEY, "")
        private set(value) = pref.edit().putString(PREFERENCE_CAMPAIGN_KEY, value).apply()

    override var adSet: String
        get() = pref.getString(PREFERENCE_AD_SET_KEY, "")
        private set(value) = pref.edit().putString(PREFERENCE_AD_SET_KEY, value).apply()

    override var ad: String
        get() = pref.getString(PREFERENCE_AD_KEY, "")
        private set(value) = pref.edit().putString(PREFERENCE_AD_KEY, value).apply()

    override fun onInstallData(): PublishSubject<AppsFlyerResult> = onInstallData

    override fun onDeepLinkData(): PublishSubject<AppsFlyerResult> = onDeepLinkData

    override fun sendDeepLinkData(activity: Activity) {
        appsFlyer.sendDeepLinkData(activity)
    }

    override fun trackEvent(name: String, param: Map<String, String>?) {
        appsFlyer.trackEvent(application, name, param)
    }

    override fun getOneLinkData(uri: Uri): Uri? {
        if (uri.host != ONELINK_HOST) {
            return uri
        }

        val dataUri = uri.getQueryParameter(DATA_KEY)
        return if (dataUri != null) (Uri.parse(dataUri)) else null
    }
}
