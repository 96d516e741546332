package jp.co.weltalin.gyao.foundation.network

import android.text.TextUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Yahoo Cookies.
 */
class YJCookie private constructor() {
  companion object {
    const val HEADER_NAME_ACOOKIE = "x-z-yahooj-a-cookie"

    /**
     * Created lazily by getInstance; later calls return the same instance.
     */
    private var INSTANCE: YJCookie? = null

    /**
     * Get an instance.
     */
    @JvmStatic
    fun getInstance(): YJCookie {
      if (INSTANCE == null) {
        INSTANCE = YJCookie()
      }
      return INSTANCE!!
    }
  }

  /**
   * Starts as "", so value is never null and new subscribers get an empty string before any cookie
   * is set.
   */
  private val eiCookie: BehaviorSubject<String> = BehaviorSubject.createDefault("")

  /**
   * A observable for the Yahoo EI-Cookie.
   *
   * @return A observable for the Yahoo EI-Cookie.
   */
  fun eiCookie(): Observable<String> {
    // Callers only observe; values are pushed only through setEICookie.
    return eiCookie.hide()
  }

  /**
   * Returns the Yahoo A-Cookie if needed library exists.
   *
   * This function returns null if A-Cookie has not been generated yet even if needed library exists.
   *
   * @return the Yahoo A-Cookie if needed library exists.
   */
  fun getACookie(): String? {
    return try {
      // The library method is called by reflection; any Throwable, such as a missing class or
      // method or a failed cast, returns null.
      val value = Class.forName("jp.co.weltalin.android.ads.acookie.YJACookieLibrary")
          .getMethod("getValue")
          .invoke(null) as String
      // An empty value is reported as null.
      if (!TextUtils.isEmpty(value)) value else null
    } catch (e: Throwable) {
      // Do nothing.
      null
    }
  }

  /**
   * Returns the Yahoo EI-Cookie.
   *
   * @return the Yahoo EI-Cookie.
   */
  fun getEICookie(): String? = eiCookie.value

  /**
   * Set the Yahoo EI-Cookie.
   *
   * @param cookie the Yahoo EI-Cookie.
   */
  fun setEICookie(cookie: String) {
    eiCookie.onNext(cookie)
  }
}
