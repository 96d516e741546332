/*
 * Declares the cast contract the app codes against: activate and deactivate calls, synchronous
 * connection queries, cast menu button setup, current remote media, and three Observable streams
 * for errors, cast availability and application connection.
 */
package jp.co.weltalin.gyao.android.app.cast

import android.app.Activity
import android.view.Menu
import android.view.MenuItem

import androidx.annotation.IdRes

import io.reactivex.rxjava3.core.Observable

import jp.co.weltalin.gyao.foundation.cast.GyaoMediaInfo

interface CastManager {

    fun activate()

    fun deactivate()

    fun isDisconnected(): Boolean

    fun isConnected(): Boolean

    fun getDeviceName(): String

    /**
     * The result is nullable, so callers must handle the case where no menu item comes back.
     */
    fun addMediaRouteButton(menu: Menu, @IdRes resId: Int): MenuItem?

    fun getMediaInfo(): GyaoMediaInfo?

    fun getError(): Observable<Throwable>

    fun getCastAvailable(): Observable<Boolean>

    fun getApplicationConnected(): Observable<Boolean>

    /**
     * Points the user at the cast button the first time one is shown.
     */
    fun showIntroductoryOverlay(activity: Activity, menuItem: MenuItem)
}
