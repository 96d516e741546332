package unnamed

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import jp.co.weltalin.gyao.android.app.notification.YjPush
import jp.co.weltalin.pushpf.PushManager

/**
 * Turns the EI cookie user's topics on (or off: kept with the subscription flag off), with the config
 * for users that are not logged in. The topics are emitted once the push platform has answered.
 */
class EiSubscribeOnSubscribe(
    private val push: YjPush,
    private val eiCookie: String,
    private val topics: Set<String>,
    private val isSubscribing: Boolean
) : SingleOnSubscribe<Set<String>> {
    override fun subscribe(emitter: SingleEmitter<Set<String>>) {
        val manager = PushManager.getInstance()
        // One set-up at a time on the shared manager: the request keeps this user id.
        synchronized(manager) {
            manager.initialize(push.context, push.otherAuthConfig)
            manager.setUserId(eiCookie)
            manager.setUserIdType("ei")
            manager.subscribeInBackground(topics, isSubscribing, TopicsPushListener(emitter, topics))
        }
    }
}
