package unnamed

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/** FCMトークンの取得。 */
class FirebaseTokenSingle(private val messaging: FirebaseMessaging) : SingleOnSubscribe<String> {
    /**
     * Completion of the token task goes to TaskCompleteListener, which holds the emitter.
     */
    override fun subscribe(emitter: SingleEmitter<String>) {
        messaging.token.addOnCompleteListener(TaskCompleteListener(emitter))
    }
}
