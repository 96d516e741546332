package jp.co.weltalin.gyao.foundation.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Add EquipmentId which is a Yahoo EICookie to the HTTP request header.
 */
internal class EquipmentIdProvidingInterceptor(private val yjCookie: YJCookie) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    // A null or empty EI cookie sends the request unchanged, which is the case until setEICookie
    // stores a non-empty value.
    return yjCookie.getEICookie()?.takeIf { it.isNotEmpty() }?.let { equipmentId ->
      val builder = chain.request().newBuilder()
          .addHeader(HTTP_HEADER_EQUIPMENT_ID, equipmentId)

      chain.proceed(builder.build())
    } ?: chain.proceed(chain.request())
  }

  companion object {
    /**
     * Equipment Id
     */
    private const val HTTP_HEADER_EQUIPMENT_ID = "x-z-equipmentid"
  }
}
