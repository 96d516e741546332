/*
 * Wraps push-topic subscription requests in RxJava Singles built with Single.create, so each
 * request runs only once a caller subscribes. The list-based methods take the userId from the
 * first target, merge every target's topic into one set, and then choose the guid path or the
 * EI-cookie path. Initializing PushManager with otherAuthConfig comes before token registration
 * and the subscription query.
 */
package jp.co.weltalin.gyao.android.app.notification

import android.content.Context
import androidx.annotation.UiThread
import io.reactivex.rxjava3.core.Single
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.pushpf.PushConfig
import jp.co.weltalin.pushpf.PushManager
import jp.co.weltalin.pushpf.receiver.FcmMessageService
import unnamed.EiSubscribeOnSubscribe
import unnamed.GuidSubscribeOnSubscribe
import unnamed.HierarchyLevels
import unnamed.PushTopicUnsubscriber

class YjPush(val context: Context) {

    @UiThread
    fun eiSubscribe(
        eiCookie: String, topics: Set<String>, isSubscribing: Boolean
    ): Single<Set<String>> =
        Single.create(EiSubscribeOnSubscribe(this, eiCookie, topics, isSubscribing))

    @UiThread
    fun guidSubscribe(accessToken: String, guid: String, topics: Set<String>, isSubscribing: Boolean): Single<Set<String>> =
        Single.create(GuidSubscribeOnSubscribe(this, accessToken, guid, topics, isSubscribing))

    @UiThread
    fun guidUnsubscribe(accessToken: String, guid: String, topics: Set<String>): Single<Set<String>> =
        Single.create(PushTopicUnsubscriber(this, accessToken, guid, topics))

    /**
     * The forms YjPushService calls: the targets share one userId (guid or EI cookie), and their
     * topics are sent in one request.
     */
    fun subscribe(targets: List<Subscription>, accessToken: String): Single<Set<String>> =
        guidSubscribe(accessToken, targets.first().userId, topicIds(targets), true)

    /**
     * On logout the topics go through PushTopicUnsubscriber; otherwise the same guid request is
     * sent with isSubscribing false. An empty targets list throws NoSuchElementException at
     * first().
     */
    fun unsubscribe(targets: List<Subscription>, accessToken: String, isLogout: Boolean): Single<Set<String>> =
        if (isLogout) guidUnsubscribe(accessToken, targets.first().userId, topicIds(targets))
        else guidSubscribe(accessToken, targets.first().userId, topicIds(targets), false)

    /**
     * In the EI-cookie form, the first target's userId is sent as the cookie and no access token
     * is passed.
     */
    fun subscribe(targets: List<Subscription>): Single<Set<String>> =
        eiSubscribe(targets.first().userId, topicIds(targets), true)

    fun unsubscribe(targets: List<Subscription>): Single<Set<String>> =
        eiSubscribe(targets.first().userId, topicIds(targets), false)

    /**
     * Duplicate topic values collapse: targets with topics a, a, b give the set {a, b}.
     */
    private fun topicIds(targets: List<Subscription>) = targets.map { it.topic.value }.toSet()

    fun registerToken(accessToken: String) {
        PushManager.getInstance().initialize(context, otherAuthConfig)
        // The access token string is passed to onNewToken only after PushManager has been
        // initialized.
        FcmMessageService().onNewToken(accessToken)
    }

    @UiThread
    fun subscriptions(): Single<List<Subscription>> {
        // The lock is on the PushManager singleton, so initialize calls made here don't overlap.
        synchronized(PushManager.getInstance()) { PushManager.getInstance().initialize(context, otherAuthConfig) }
        // Every call reuses the same shared on-subscribe object.
        return Single.create(HierarchyLevels.subscriptionsOnSubscribe)
    }

    val authConfig = PushConfig().apply {
        prodId = context.getString(R.string.yjpush_prod_id)
        appid = context.getString(R.string.yjdn_app_id)
        authType = PushConfig.AuthType.AUTH
        pushColo = PushConfig.ColoType.GYAO
    }

    /**
     * Uses the same ids as authConfig; only authType differs. This OTHER_AUTH config is the one
     * passed to initialize.
     */
    val otherAuthConfig = PushConfig().apply {
        prodId = context.getString(R.string.yjpush_prod_id)
        appid = context.getString(R.string.yjdn_app_id)
        authType = PushConfig.AuthType.OTHER_AUTH
        pushColo = PushConfig.ColoType.GYAO
    }
}
