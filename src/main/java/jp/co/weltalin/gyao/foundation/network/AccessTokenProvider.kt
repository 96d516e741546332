/*
 * Adds a Bearer Authorization header to requests for yahooapis.jp hosts, calling the supplied
 * function for a fresh token on each request.
 */
package jp.co.weltalin.gyao.foundation.network

import android.net.Uri
import jp.co.weltalin.gyao.foundation.extensions.isYahooapisDomain
import okhttp3.Interceptor
import okhttp3.Response

class AccessTokenProvider(private val getAccessToken: () -> String) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val builder = request.newBuilder()
    val uri = Uri.parse(request.url.toString())

    if (uri.isYahooapisDomain) {
      val accessToken = getAccessToken()
      // An empty token adds no header, but a blank non-empty token is still sent.
      if (accessToken.isNotEmpty()) {
        builder.addHeader("Authorization", "Bearer $accessToken")
      }
    }

    return chain.proceed(builder.build())
  }
}
