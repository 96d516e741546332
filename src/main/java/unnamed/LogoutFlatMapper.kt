package unnamed

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.ui.auth.AuthActivity

/**
 * AuthActivity's logout chain (kind 1): the device's push token, read while the user is still
 * logged in, is unregistered on the app server before the login is dropped.
 */
class LogoutFlatMapper(private val target: Any, private val kind: Int) : Function<Any, SingleSource<*>> {
    override fun apply(token: Any): SingleSource<*> =
        (target as AuthActivity).networkRepository.unregisterForPushNotification(token as String)
}
