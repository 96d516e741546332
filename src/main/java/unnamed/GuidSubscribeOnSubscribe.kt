package unnamed

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import jp.co.weltalin.gyao.android.app.notification.YjPush
import jp.co.weltalin.pushpf.PushManager

/**
 * Subscribes (or unsubscribes) the logged-in user, by guid and access token, to the topics. The
 * topics are emitted once the push platform has answered.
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
        manager.initialize(push.context, push.authConfig)
        manager.setAccessToken(accessToken)
        manager.setUserId(guid)
        manager.setUserIdType("guid")
        if (isSubscribing) {
            manager.subscribeInBackground(topics, true, TopicsPushListener(emitter, topics))
        } else {
            manager.unsubscribeInBackground(topics, TopicsPushListener(emitter, topics))
        }
    }
}
