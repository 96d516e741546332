/*
 * Runs when a Single is subscribed. It sets up the shared PushManager with the push context, auth
 * config, access token and a guid-typed user ID, then asks it to drop the topics in the
 * background.
 */
package unnamed

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import jp.co.weltalin.gyao.android.app.notification.YjPush
import jp.co.weltalin.pushpf.PushManager

class PushTopicUnsubscriber(
    private val push: YjPush,
    private val accessToken: String,
    private val guid: String,
    private val topics: Set<String>
) : SingleOnSubscribe<Set<String>> {
    override fun subscribe(emitter: SingleEmitter<Set<String>>) {
        val manager = PushManager.getInstance()
        manager.initialize(push.context, push.authConfig)
        manager.setAccessToken(accessToken)
        manager.setUserId(guid)
        manager.setUserIdType("guid")
        // The emitter and topics go to TopicsPushListener, so the outcome is reported from that
        // callback and not from this method.
        PushManager.getInstance().unsubscribeInBackground(topics, TopicsPushListener(emitter, topics))
    }
}
