/*
 * Runs one of four actions on target, chosen by kind. 0 reports a deferred-transaction begin to a
 * Room query callback, 1 disposes a Disposable, 2 issues a login cookie, and any other value
 * starts the drawable as an Animatable.
 */
package unnamed

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import io.reactivex.rxjava3.disposables.Disposable

import jp.co.weltalin.gyao.android.app.auth.AppLoginExplicitAuthManager
import jp.co.weltalin.yconnect.sso.IssueCookieException

import timber.log.Timber

class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as androidx.room.RoomDatabase.QueryCallback).onQuery("BEGIN DEFERRED TRANSACTION", emptyList())
            1 -> (target as Disposable).dispose()
            2 -> (target as AppLoginExplicitAuthManager).run {
                try {
                    loginManager.issueCookie(appContext)
                } catch (e: IssueCookieException) {
                    // A cookie failure is only logged, so run does not pass it on to the calling
                    // thread.
                    Timber.e(e)
                }
            }
            else -> (target as Drawable).let { (it as Animatable).start() }
        }
    }
}
