/*
 * An RxJava function whose case index picks the mapping; any case but 0 wraps the params unchanged
 * in a Single.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.notification.NotificationRegister
import jp.co.weltalin.gyao.android.app.notification.RegistrationParams

/**
 * Case 0: registers the registration token with the push platform and then with the app's server.
 */
class RegistrationTokenMapper(private val target: Any, private val caseIndex: Int) : Function<RegistrationParams, SingleSource<*>> {
    override fun apply(params: RegistrationParams): SingleSource<*> = when (caseIndex) {
        // fromCallable waits until subscription to register with the push platform and turns a
        // thrown error into an error signal, so the server registration starts only after that
        // call succeeds.
        0 -> (target as NotificationRegister).let { register ->
            Single.fromCallable { register.yjPushService.registerToken(params.registrationToken) }
                .flatMap<Any> { register.networkRepository.registerForPushNotification(params.registrationToken) }
        }
        else -> Single.just(params)
    }
}
