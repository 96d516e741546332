/*
 * Wraps FirebaseMessaging's token Task as an RxJava Single source. Each subscription requests the
 * token and hands the Task's completion, cast to Any, to a TaskCompleteListener holding the
 * emitter.
 */
package unnamed

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/** FCMトークンの取得。 */
class FirebaseTokenSingle(private val messaging: FirebaseMessaging) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        @Suppress("UNCHECKED_CAST")
        (messaging.token as Task<Any>).addOnCompleteListener(TaskCompleteListener(emitter as SingleEmitter<Any>))
    }
}
