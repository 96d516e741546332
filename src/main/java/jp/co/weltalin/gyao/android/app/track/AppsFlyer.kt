package jp.co.weltalin.gyao.android.app.track

import android.app.Activity
import android.net.Uri

import io.reactivex.Observable

/**
 * Attribution results use the types DeepLink, FirstLaunch and NoMatch.
 */
interface AppsFlyer {

    /**
     * true registers the conversion listener again; false unregisters it.
     */
    fun setListener(isSet: Boolean)
    val source: String
    val campaign: String
    val adSet: String
    val ad: String

    fun onInstallData(): Observable<AppsFlyerResult>
    fun onDeepLinkData(): Observable<AppsFlyerResult>

    fun sendDeepLinkData(activity: Activity)

    fun trackEvent(name: String, param: Map<String, String>?)

    /*
    * Get the intent data which contains OneLink
    *
    * @param uri Intent data
    * @return Uri If uri is not OneLink URI, the uri is returned.
    * If the OneLink URI contains af_dp, the URI is returned.
    * Otherwise, null is returned.
    */
    fun getOneLinkData(uri: Uri): Uri?
}
