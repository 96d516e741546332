/*
 * Implements CastManager by passing every call to the static GyaoCastManager object, so all state
 * lives there and not in this class. The constructor runs GyaoCastManager.init with the injected
 * Application before any other call can reach it. The introductory overlay is the only logic built
 * here instead of delegated.
 */
package jp.co.weltalin.gyao.android.app.cast

import android.app.Activity
import android.app.Application
import android.view.Menu
import android.view.MenuItem

import com.google.android.gms.cast.framework.IntroductoryOverlay

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject
import javax.inject.Singleton

import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager
import jp.co.weltalin.gyao.foundation.cast.GyaoMediaInfo
import jp.co.weltalin.gyao.android.app.R

@Singleton
class CastManagerFacade @Inject constructor(
    private val app: Application
) : CastManager {

    init {
        GyaoCastManager.init(app)
    }

    override fun activate() {
        GyaoCastManager.activate()
    }

    override fun deactivate() {
        GyaoCastManager.deactivate()
    }

    /**
     * This is derived only as the negation of isConnected, so the two queries can never disagree.
     */
    override fun isDisconnected(): Boolean = !isConnected()

    override fun isConnected(): Boolean = GyaoCastManager.isConnected()

    override fun getDeviceName(): String = GyaoCastManager.getDeviceName()

    override fun addMediaRouteButton(menu: Menu, resId: Int): MenuItem? {
        // The Application is passed as the context, not an Activity, so the button setup does not
        // hold a reference to a screen.
        return GyaoCastManager.addMediaRouteButton(app, menu, resId)
    }

    override fun getMediaInfo(): GyaoMediaInfo? {
        return GyaoCastManager.getRemoteMediaInformation()
    }

    override fun getError(): Observable<Throwable> = GyaoCastManager.error()

    override fun getCastAvailable(): Observable<Boolean> = GyaoCastManager.castAvailable()

    override fun getApplicationConnected(): Observable<Boolean> = GyaoCastManager.applicationConnected()

    /**
     * Shown once per install (setSingleTime), only while the cast menu item is visible.
     */
    override fun showIntroductoryOverlay(activity: Activity, menuItem: MenuItem) {
        // A hidden item gives the overlay nothing on screen to point at. In that case nothing is
        // built, and the single-time flag is not used up.
        if (!menuItem.isVisible) return
        IntroductoryOverlay.Builder(activity, menuItem)
            .setTitleText(R.string.cast_introductory_overlay_title)
            .setSingleTime()
            .build()
            .show()
    }
}
