/*
 * Adds the configured User-Agent string as a header on each request that passes through this
 * interceptor.
 */
package jp.co.weltalin.gyao.foundation.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Add User-Agent to the HTTP request header.
 */
class UserAgentProvider(private val userAgent: String) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val builder = chain.request().newBuilder()
    // An empty string adds no header.
    if (userAgent.isNotEmpty()) {
      builder.addHeader("User-Agent", userAgent)
    }

    return chain.proceed(builder.build())
  }
}
