/*
 * Outcome that carries the raw af_dp value from conversion data.
 */
package jp.co.weltalin.gyao.android.app.track

data class DeepLink(val url: String) : AppsFlyerResult()
