/*
 * Keeps push-notification topic subscriptions in step for two kinds of identity: a login guid,
 * sent with an access token, and an EI cookie value read from yjCookie. initialize, logout and
 * subscribe check that push is available and that the needed credentials are present. initialize
 * and logout then fetch the current subscriptions from yjPush, build target states with the
 * companion helpers, and chain the update methods one after another. Each update method groups its
 * entries by userId and calls yjPush once per userId, in order, collecting the userIds that
 * succeeded. When a CONTINUE change completes, the restart-notification flag in default
 * SharedPreferences is written.
 */
package jp.co.weltalin.gyao.android.app.notification

import android.content.Context

import androidx.annotation.VisibleForTesting
import androidx.preference.PreferenceManager

import io.reactivex.rxjava3.core.Single

import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.functionality.Push
import jp.co.weltalin.gyao.android.app.functionality.UnavailableException
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.foundation.network.YJCookie

/**
 * Keeps no fields besides the constructor dependencies and the preferences handle, so guid, access
 * token and EI cookie are read fresh on every call.
 */
class YjPushService(
    context: Context,
    private val authManager: AuthManager,
    private val yjCookie: YJCookie,
    private val yjPush: YjPush,
    private val eventTracker: EventTracker
) {
    /**
     * The default SharedPreferences of the given context, written only by
     * saveRestartNotificationState.
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Keeps every non-EI entry, and keeps EI entries only when their userId equals the current EI
     * cookie; when push is unavailable it fails with UnavailableException before any yjPush call.
     */
    fun getSubscriptions(): Single<List<Subscription>> {
        if (Push.available()) {
            return yjPush.subscriptions().map { subscriptions ->
                subscriptions.filter { it !is Subscription.EiSubscription || it.userId == yjCookie.getEICookie() }
            }
        }

        return Single.error(UnavailableException("push service is unavailable on this device"))
    }

    /**
     * Sends only GuidSubscription entries whose isSubscribed is true. For example, entries (u1,
     * RECOMMEND, true), (u1, CONTINUE, true) and (u2, RECOMMEND, true) give userIds [u1, u2], two
     * yjPush.subscribe calls and the result {u1, u2}.
     */
    fun subscriptions(
        accessToken: String,
        subscriptions: List<Subscription>
    ): Single<Set<String>> {
        // 1. 変更のあるsubscriptionのuserIdを重複排除して取得
        val changedSubscriptions = subscriptions
            .filter { it is Subscription.GuidSubscription && it.isSubscribed }

        // distinct keeps the first-seen order, so the calls follow the order of the input list.
        val changedUserIds = changedSubscriptions
            .map { it.userId }
            .distinct()

        // 2. userIdごとに順に購読状態を更新する
        return changedUserIds.fold(Single.just(emptySet<String>())) { acc, userId ->
            acc.flatMap { userIds ->
                val targets = changedSubscriptions.filter { it.userId == userId }
                // Because each step is chained with flatMap onto the previous one, a call starts
                // only after the one before it succeeded. An error skips the remaining userIds and
                // fails the whole Single. An empty list yields an empty set without calling
                // yjPush.
                yjPush.subscribe(targets, accessToken)
                    .map { userIds + userId }
            }.doOnSuccess {
                // Scans the whole input list, whatever each entry's kind or state, so any CONTINUE
                // entry for this userId sets the flag to true after this userId's step.
                if (subscriptions.any { it.userId == userId && it.topic == Topic.CONTINUE }) {
                    saveRestartNotificationState(true)
                }
            }
        }
    }

    /**
     * The counterpart for GuidSubscription entries with isSubscribed false. isLogout is passed
     * through to yjPush.unsubscribe: logout passes true, while initialize and subscribe pass
     * false.
     */
    fun unsubscriptions(
        accessToken: String,
        subscriptions: List<Subscription>,
        isLogout: Boolean
    ): Single<Set<String>> {
        // 1. 変更のあるsubscriptionのuserIdを重複排除して取得
        val changedSubscriptions = subscriptions
            .filter { it is Subscription.GuidSubscription && !it.isSubscribed }

        val changedUserIds = changedSubscriptions
            .map { it.userId }
            .distinct()

        // 2. userIdごとに順に購読状態を更新する
        return changedUserIds.fold(Single.just(emptySet<String>())) { acc, userId ->
            acc.flatMap { userIds ->
                val targets = changedSubscriptions.filter { it.userId == userId }
                yjPush.unsubscribe(targets, accessToken, isLogout)
                    .map { userIds + userId }
            }.doOnSuccess {
                // Only the entries actually sent are checked, so the flag turns false only when an
                // unsubscribed CONTINUE entry for this userId was part of the call.
                if (changedSubscriptions.any { it.userId == userId && it.topic == Topic.CONTINUE }) {
                    saveRestartNotificationState(false)
                }
            }
        }
    }

    /**
     * Handles subscribed EiSubscription entries. yjPush.subscribe is called with the targets
     * alone, with no access token.
     */
    fun eiSubscriptions(
        subscriptions: List<Subscription>,
        eiCookie: String
    ): Single<Set<String>> {
        // 1. 変更のあるsubscriptionのuserIdを重複排除して取得
        val changedSubscriptions =
            subscriptions
                .filter { it is Subscription.EiSubscription && it.isSubscribed }

        val changedUserIds = changedSubscriptions
            .map { it.userId }
            .distinct()

        // 2. userIdごとに順に購読状態を更新する
        return changedUserIds.fold(Single.just(emptySet<String>())) { acc, userId ->
            acc
                .flatMap { userIds ->
                    changedSubscriptions
                        .filter { it.userId == userId }
                        .let { targets -> yjPush.subscribe(targets) }
                        .map { userIds + userId }
                }
                .doOnSuccess {
                    // The check compares against eiCookie rather than this step's userId. So if
                    // the input holds a CONTINUE entry for the current cookie, the flag is set to
                    // true after every successful step, including steps for other cookies.
                    if (subscriptions.any { it.userId == eiCookie && it.topic == Topic.CONTINUE }) {
                        saveRestartNotificationState(true)
                    }
                }
        }
    }

    /**
     * Unsubscribes EiSubscription entries whose isSubscribed is false, one userId at a time, with
     * the same sequencing and error behaviour as eiSubscriptions.
     */
    fun ei(
        subscriptions: List<Subscription>,
        eiCookie: String
    ): Single<Set<String>> {
        // 1. 変更のあるsubscriptionのuserIdを重複排除して取得
        val changedSubscriptions =
            subscriptions
                .filter { it is Subscription.EiSubscription && !it.isSubscribed }

        val changedUserIds = changedSubscriptions
            .map { it.userId }
            .distinct()

        // 2. userIdごとに順に購読状態を更新する
        return changedUserIds.fold(Single.just(emptySet<String>())) { acc, userId ->
            acc
                .flatMap { userIds ->
                    changedSubscriptions
                        .filter { it.userId == userId }
                        .let { targets -> yjPush.unsubscribe(targets) }
                        .map { userIds + userId }
                }
                .doOnSuccess {
                    // Clears the flag only on the current cookie's step, and only when an
                    // unsubscribed CONTINUE entry for it was sent. Unsubscribing older cookies'
                    // entries never changes the flag.
                    if (userId == eiCookie && changedSubscriptions.any { it.userId == userId && it.topic == Topic.CONTINUE }) {
                        saveRestartNotificationState(false)
                    }
                }
        }
    }

    /**
     * SharedPreferencesに通知の再開を有効にするか否かの設定を保存する
     * @param isActive 有効にする場合はtrue
     */
    fun saveRestartNotificationState(isActive: Boolean) {
        // apply() updates the in-memory value at once and writes to disk in the background, so no
        // write failure reaches the caller.
        preferences.edit().putBoolean("restart_notification_is_active", isActive).apply()
    }

    /**
     * Sends one tracker event per entry. A list with RECOMMEND subscribed and CONTINUE
     * unsubscribed gives two events, {tp_rcmnd=yes} and {tp_cont=no}. Entries with other topics
     * are skipped by return@forEach.
     */
    fun reportNotificationConfig(subscriptions: List<Subscription>) {
        subscriptions.forEach { subscription ->
            val key = when (subscription.topic) {
                Topic.RECOMMEND -> "tp_rcmnd"
                Topic.CONTINUE -> "tp_cont"
                else -> null
            } ?: return@forEach
            val value = if (subscription.isSubscribed) "yes" else "no"
            eventTracker.event("notifConf", mapOf(key to value))
        }
    }

    /**
     * Checks run in order: availability, then an EI cookie (needed in both branches), then an
     * access token (needed only when a guid is present).
     */
    fun initialize(): Single<List<Subscription>> {
        if (!Push.available()) {
            return Single.error(UnavailableException("push service is unavailable on this device"))
        }

        val guid = authManager.guid
        val eiCookie = yjCookie.getEICookie()
        @Suppress("IfThenToElvis")
        if (eiCookie.isNullOrEmpty()) {
            return Single.error(IllegalStateException("eiCookie is null or empty"))
        }

        return if (!guid.isNullOrEmpty()) {
            // ログイン時の初期化
            val accessToken = authManager.accessToken
            if (accessToken.isNullOrEmpty()) {
                return Single.error(IllegalStateException("accessToken is null or empty"))
            }
            // The logged-in chain runs guid subscribe, guid unsubscribe, EI subscribe, then EI
            // unsubscribe. Each map hands the same targets list to the next step, and the Single
            // emits that computed list rather than re-fetched server state.
            yjPush.subscriptions()
                .flatMap { subscribed ->
                    val targets = subscriptionsForInitializing(subscribed, eiCookie, guid)
                    subscriptions(accessToken, targets).map { targets }
                }
                .flatMap { targets ->
                    unsubscriptions(accessToken, targets, false).map { targets }
                }
                .flatMap { targets ->
                    eiSubscriptions(targets, eiCookie).map { targets }
                }
                .flatMap { targets ->
                    ei(targets, eiCookie).map { targets }
                }
                .doOnSuccess { reportNotificationConfig(it) }
        } else {
            // 未ログイン時の初期化
            yjPush.subscriptions()
                .flatMap { subscribed ->
                    val targets = subscriptionsForInitializing(subscribed, eiCookie)
                    // Without a guid only the two EI steps run. The report is narrowed to the
                    // current cookie, so older cookies' entries set to unsubscribed are not
                    // tracked.
                    eiSubscriptions(targets, eiCookie).map { targets }
                }
                .flatMap { targets ->
                    ei(targets, eiCookie).map { targets }
                }
                .doOnSuccess { targets ->
                    reportNotificationConfig(targets.filter { it.userId == eiCookie })
                }
        }
    }

    /**
     * Needs guid, access token and EI cookie, and fails with the first one that is missing. It
     * emits the list as fetched, not the unsubscribed copies that were sent.
     */
    fun logout(): Single<List<Subscription>> {
        if (!Push.available()) {
            return Single.error(UnavailableException("push service is unavailable on this device"))
        }

        val guid = authManager.guid
        val accessToken = authManager.accessToken
        val eiCookie = yjCookie.getEICookie()

        if (guid.isNullOrEmpty()) {
            return Single.error(IllegalStateException("guid is null or empty"))
        }

        if (accessToken.isNullOrEmpty()) {
            return Single.error(IllegalStateException("accessToken is null or empty"))
        }

        @Suppress("IfThenToElvis")
        if (eiCookie.isNullOrEmpty()) {
            return Single.error(IllegalStateException("eiCookie is null or empty"))
        }

        // ログイン中に購読していたトピックのサブスクライブ状態を unsubscribe にする
        return yjPush.subscriptions()
            .flatMap { subscriptions ->
                unsubscriptions(accessToken, subscriptionsForLogout(subscriptions), true)
                    .map { subscriptions }
            }
    }

    /**
     * Unlike the other entry points, it throws synchronously when push is unavailable instead of
     * returning an error Single.
     */
    fun registerToken(accessToken: String) {
        if (!Push.available()) {
            throw UnavailableException("push service is unavailable on this device")
        }
        yjPush.registerToken(accessToken)
    }

    /**
     * Routes one entry to one of four update methods by its kind and isSubscribed. An EI cookie is
     * required even for guid entries. Any other Subscription kind completes with Unit without
     * calling yjPush.
     */
    fun subscribe(subscription: Subscription): Single<Unit> {
        if (!Push.available()) {
            return Single.error(UnavailableException("push service is unavailable on this device"))
        }

        val eiCookie = yjCookie.getEICookie()

        @Suppress("IfThenToElvis")
        if (eiCookie.isNullOrEmpty()) {
            return Single.error(IllegalStateException("eiCookie is null or empty"))
        }

        val single = when (subscription) {
            is Subscription.GuidSubscription -> {
                val accessToken = authManager.accessToken
                if (accessToken.isNullOrEmpty()) {
                    return Single.error(IllegalStateException("accessToken is null or empty"))
                }
                if (subscription.isSubscribed) {
                    subscriptions(accessToken, listOf(subscription))
                } else {
                    unsubscriptions(accessToken, listOf(subscription), false)
                }
            }
            is Subscription.EiSubscription -> {
                if (subscription.isSubscribed) {
                    eiSubscriptions(listOf(subscription), eiCookie)
                } else {
                    ei(listOf(subscription), eiCookie)
                }
            }
            else -> {
                Single.just(Unit)
            }
        }
        // Drops the userId set so callers only see completion or error.
        return single.map { }
    }

    /**
     * The helpers only build lists and make no yjPush calls; the update methods decide what to
     * send.
     */
    companion object {
        /**
         * 認証していない場合の購読状態を返す
         */
        fun subscriptionsForInitializing(
            subscribed: List<Subscription>,
            eiCookie: String
        ): List<Subscription> {
            // Used when no guid is present. If the current cookie has no known-topic EI entry,
            // every known topic is added as a subscribed EI entry. Otherwise nothing is added for
            // the current cookie, and its server state stays as it is.
            val results = mutableListOf<Subscription>()
            val eCookieSubscriptions = subscribed
                .filter { it is Subscription.EiSubscription }
                .filter { eiCookie == it.userId }
                .filter { Topic.knownTopics().contains(it.topic) }
            if (eCookieSubscriptions.isEmpty()) {
                // 全トピックをtrueで初期化する
                val newEiSubscriptions = Topic.knownTopics()
                    .map { Subscription.EiSubscription(it, eiCookie, true) }
                results += newEiSubscriptions
            }
            // Appended in every case, so older cookies' subscribed EI entries are always sent as
            // unsubscribes.
            results += unsubscribeEiSubscriptions(subscribed, eiCookie)

            return results
        }

        /**
         * ログアウト時に GuidSubscription を全て購読解除した状態で返す
         */
        fun subscriptionsForLogout(subscribed: List<Subscription>): List<Subscription> {
            return subscribed
                .filterIsInstance<Subscription.GuidSubscription>()
                .map { Subscription.GuidSubscription(it.topic, it.userId, false) }
        }

        /**
         * With the cookie "new" and the entries EI(RECOMMEND, "old", true) and EI(CONTINUE, "old",
         * false), only EI(RECOMMEND, "old", false) is returned; entries already unsubscribed are
         * dropped. Entries for the current cookie and unknown topics are excluded.
         */
        private fun unsubscribeEiSubscriptions(
            subscriptions: List<Subscription>,
            eiCookie: String
        ): List<Subscription> {
            return subscriptions
                .asSequence()
                .filterIsInstance<Subscription.EiSubscription>()
                .filter { it.userId != eiCookie }
                .filter { Topic.knownTopics().contains(it.topic) }
                .filter { it.isSubscribed }
                .map { Subscription.EiSubscription(it.topic, it.userId, false) }
                .toList()
        }

        @VisibleForTesting
        fun safeAdditionalSubscription(
            base: List<Subscription>,
            additional: List<Subscription>
        ): List<Subscription> {
            // Returns the additional entries that are not == to any base entry, in their original
            // order. This costs one scan of base per additional entry.
            var existSubscriptions = listOf<Subscription>()
            additional.forEach {
                if (base.none { subscription -> subscription == it }) {
                    existSubscriptions += it
                }
            }

            return existSubscriptions
        }

        /**
         * GUIDで認証された場合の購読状態を返す
         */
        fun subscriptionsForInitializing(
            subscribed: List<Subscription>,
            eiCookie: String,
            guid: String
        ): List<Subscription> {
            // Used when a guid is present. The branches of the when are tried in order, and only
            // the first match applies.
            val results = mutableListOf<Subscription>()
            val guidSubscriptions = subscribed
                .filter { it is Subscription.GuidSubscription }
                .filter { guid == it.userId }
                .filter { Topic.knownTopics().contains(it.topic) }
            val eiCookieSubscriptions = subscribed
                .filter { it is Subscription.EiSubscription }
                .filter { eiCookie == it.userId }
                .filter { Topic.knownTopics().contains(it.topic) }
            when {
                // The guid state is copied onto the current cookie, and copies equal to existing
                // entries are dropped, so only differences are sent. With guid CONTINUE false and
                // a server entry EI(CONTINUE, cookie, true), the copy EI(CONTINUE, cookie, false)
                // is kept and ei() unsubscribes it. This branch adds no guid entries, so the guid
                // steps send nothing.
                guidSubscriptions.isNotEmpty() -> {
                    // guidSubscription が存在する場合は eiSubscription で初期化する
                    val newEiSubscriptions = guidSubscriptions
                        .map { Subscription.EiSubscription(it.topic, eiCookie, it.isSubscribed) }
                    results += safeAdditionalSubscription(subscribed, newEiSubscriptions)
                }
                // No guid entries exist yet, so the cookie's state is mirrored as guid entries. No
                // entry for the current cookie is added, so the EI steps only affect older
                // cookies.
                eiCookieSubscriptions.isNotEmpty() -> {
                    // eiSubscription が存在し かつ guidSubscription が存在しない場合は
                    // guidSubscription として eiSubscription を重複させる
                    val newGuidSubscriptions = eiCookieSubscriptions
                        .map { Subscription.GuidSubscription(it.topic, guid, it.isSubscribed) }
                    results += newGuidSubscriptions
                }
                else -> {
                    // guidSubscription も eiSubscription も存在しない場合はいずれの
                    // subscription も全トピック状態が true で初期化する
                    val newEiSubscriptions = Topic.knownTopics()
                        .map { Subscription.EiSubscription(it, eiCookie, true) }
                    // Neither kind exists for this guid or cookie, so both are created with every
                    // known topic subscribed.
                    results += newEiSubscriptions
                    val newGuidSubscriptions = Topic.knownTopics()
                        .map { Subscription.GuidSubscription(it, guid, true) }
                    results += newGuidSubscriptions
                }
            }
            // Appended after whichever branch ran, turning older cookies' subscribed EI entries
            // into unsubscribes.
            results += unsubscribeEiSubscriptions(subscribed, eiCookie)

            return results
        }
    }
}
