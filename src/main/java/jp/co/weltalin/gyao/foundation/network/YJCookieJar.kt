package jp.co.weltalin.gyao.foundation.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * A Cookie Jar for Yahoo APIs.
 * Do not save Cookies.
 */
internal class YJCookieJar(private val yjCookie: YJCookie) : CookieJar {
  /**
   * The A cookie is rebuilt for each request from its current value.
   */
  override fun loadForRequest(url: HttpUrl): List<Cookie> {
    val aCookie = yjCookie.getACookie()
    if (aCookie.isNullOrBlank()) {
      return mutableListOf()
    }
    val aCookieObj = Cookie.Builder()
        .domain("weltalin.co.jp")
        .name("A")
        .value(aCookie)
        .build()

    // The cookie's domain is yahoo.co.jp, so only that host and its subdomains get it.
    return if (aCookieObj.matches(url)) {
      mutableListOf(aCookieObj)
    } else {
      mutableListOf()
    }
  }

  /**
   * Response cookies are dropped, so servers never set cookies here.
   */
  override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
    // We do not need cookies from the API servers.
  }
}
