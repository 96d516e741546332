package jp.co.weltalin.gyao.android.app.notification.extensions

import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.rxjava3.core.Single
import java.util.concurrent.CancellationException

/**
 * Each subscription reads the token afresh and registers its own completion listener.
 */
fun FirebaseMessaging.registrationToken(): Single<String> = Single.create { emitter ->
    token.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            emitter.onSuccess(task.result)
        } else {
            // A cancelled task carries no exception; it is emitted as a CancellationException.
            emitter.onError(task.exception ?: CancellationException("Task was cancelled"))
        }
    }
}
