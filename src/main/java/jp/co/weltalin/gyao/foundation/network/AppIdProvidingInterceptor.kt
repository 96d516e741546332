package jp.co.weltalin.gyao.foundation.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Add the application id to the query of every request as "appid", as the store playback client does.
 */
internal class AppIdProvidingInterceptor(private val appId: String) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    if (appId.isEmpty()) {
      return chain.proceed(request)
    }
    val url = request.url.newBuilder().addQueryParameter("appid", appId).build()
    return chain.proceed(request.newBuilder().url(url).build())
  }
}
