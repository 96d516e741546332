package unnamed

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import jp.co.weltalin.gyao.android.app.notification.YjPush
import jp.co.weltalin.pushpf.PushManager

/**
 * Turns the logged-in user's topics on (or off: kept with the subscription flag off), by guid and
 * access token. The topics are emitted once the push platform has answered.
 */
class GuidSubscribeOnSubscribe(
    private val push: YjPush,
    private val accessToken: String,
    private val guid: String,
    private val topics: Set<String>,
    private val isSubscribing: Boolean
) : SingleOnSubscribe<Set<String>> {
    override fun subscribe(emitter: SingleEmitter<Set<String>>) {
        val manager = PushManager.getInstance()
        // One set-up at a time on the shared manager: the request keeps this user id.
        synchronized(manager) {
            manager.initialize(push.context, push.authConfig)
            manager.setAccessToken(accessToken)
            manager.setUserId(guid)
            manager.setUserIdType("guid")
            manager.subscribeInBackground(topics, isSubscribing, TopicsPushListener(emitter, topics))
        }
    }
}
