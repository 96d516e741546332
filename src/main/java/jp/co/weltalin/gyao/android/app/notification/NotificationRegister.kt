/*
 * Keeps the push registration in step with the FCM token, a cookie value and a guid. Tokens reach
 * tokenSubject from onNewToken or from the lookup in register, and each new combination drives two
 * sequential pipelines. The subject does not replay, so tokens pushed before register are lost;
 * unRegister clears every subscription.
 */
package jp.co.weltalin.gyao.android.app.notification

import android.app.Application
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.gyao.android.app.functionality.UnavailableException
import jp.co.weltalin.gyao.android.app.notification.extensions.registrationToken
import jp.co.weltalin.gyao.android.network.NetworkRepository
import timber.log.Timber
import unnamed.RegistrationInitializer
import unnamed.RegistrationParamsFactory
import unnamed.RegistrationTokenMapper
import unnamed.StringFilterPredicate

class NotificationRegister(
    val app: Application,
    val yjPushService: YjPushService,
    val networkRepository: NetworkRepository
) {
    private val tokenSubject = PublishSubject.create<String>()
    private var disposables = CompositeDisposable()

    fun onNewToken(registrationToken: String) {
        tokenSubject.onNext(registrationToken)
    }

    fun register(eiCookieSource: Observable<String>, guidSource: Observable<String>) {
        // Emits only once all three sources have emitted and again on any change, with repeated
        // tokens dropped and empty cookies filtered out.
        val registrationParamsChange = Observable.combineLatest(
            tokenSubject.distinctUntilChanged(),
            eiCookieSource.filter(StringFilterPredicate.NON_EMPTY),
            guidSource,
            RegistrationParamsFactory)

        // An error ends this subscription, and UnavailableException ends it without logging.
        disposables += registrationParamsChange
            .concatMapSingle(RegistrationInitializer(this, 0))
            .subscribeBy(
                onError = {
                    if (it !is UnavailableException) {
                        Timber.e(it)
                    }
                })

        disposables += registrationParamsChange
            .concatMapSingle(
                RegistrationTokenMapper(
                    this,
                    0
                )
            )
            .subscribeBy(
                onError = { Timber.e(it) }
            )

        // Subscribed last, so the fetched token reaches the pipelines already set up above, and
        // lookup errors are ignored.
        disposables += FirebaseMessaging.getInstance().registrationToken().subscribe(
            { tokenSubject.onNext(it) },
            {}
        )
    }

    fun unRegister() {
        // clear disposes the subscriptions but leaves the container usable, so register can run
        // again.
        disposables.clear()
    }
}
