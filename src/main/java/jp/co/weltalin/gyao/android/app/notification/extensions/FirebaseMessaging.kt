package jp.co.weltalin.gyao.android.app.notification.extensions

import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.rxjava3.core.Single

/**
 * Each subscription reads the token afresh and registers its own completion listener.
 */
fun FirebaseMessaging.registrationToken(): Single<String> = Single.create { emitter ->
    token.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            emitter.onSuccess(task.result)
        } else {
            // A failed task is expected to carry an exception; if it is null, the !! throws
            // instead of emitting.
            emitter.onError(task.exception!!)
        }
    }
}
