/*
 * Carries a request URL together with an optional map of header names to values.
 */
package jp.co.weltalin.android.ads.beacon

internal data class HttpRequestData(val url: String, val header: Map<String, String>?)
