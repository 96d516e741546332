package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.notification.NotificationRegister
import jp.co.weltalin.gyao.android.app.notification.RegistrationParams

/**
 * Case 0: each new set of registration params (token, EI cookie, guid) brings the push topic
 * subscriptions up to date.
 */
class RegistrationInitializer(private val target: Any, private val caseIndex: Int) : Function<RegistrationParams, SingleSource<*>> {
    override fun apply(params: RegistrationParams): SingleSource<*> = when (caseIndex) {
        0 -> (target as NotificationRegister).yjPushService.initialize()
        else -> Single.just(params)
    }
}
