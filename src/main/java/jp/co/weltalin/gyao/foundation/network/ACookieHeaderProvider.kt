/*
 * Adds the YJCookie A cookie as a header to requests whose host is yahooapis.jp or a subdomain of
 * it, and lets other requests pass through unchanged.
 */
package jp.co.weltalin.gyao.foundation.network

import android.net.Uri
import jp.co.weltalin.gyao.foundation.extensions.isYahooapisDomain
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Add the Yahoo A cookie to the HTTP request header for Yahoo APIs.
 */
internal class ACookieHeaderProvider(private val yjCookie: YJCookie) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val uri = Uri.parse(request.url.toString())

    if (uri.isYahooapisDomain) {
      val aCookie = yjCookie.getACookie()
      // A null or blank cookie sends the request unaltered.
      if (!aCookie.isNullOrBlank()) {
        return chain.proceed(request.newBuilder().addHeader(YJCookie.HEADER_NAME_ACOOKIE, aCookie).build())
      }
    }
    return chain.proceed(request)
  }
}
