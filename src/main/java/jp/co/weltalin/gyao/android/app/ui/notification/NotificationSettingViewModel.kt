package jp.co.weltalin.gyao.android.app.ui.notification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.functionality.UnavailableException
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.notification.Topic
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import timber.log.Timber
import unnamed.TopicAndSubscribeMapper

class NotificationSettingViewModel(app: Application) : AndroidViewModel(app) {
    private val _recommendIsSubscribed = MutableLiveData<Boolean>()
    val recommendIsSubscribed: LiveData<Boolean> get() = _recommendIsSubscribed
    private val _continueIsSubscribed = MutableLiveData<Boolean>()
    val continueIsSubscribed: LiveData<Boolean> get() = _continueIsSubscribed
    private var disposables = CompositeDisposable()
    private val topicsSubject = PublishSubject.create<Pair<Topic, Boolean>>()

    /**
     * Every page view and event from this logger carries the configuration/notification page type.
     */
    internal val authManager = GyaoApplication.appComponent(app).authManager()
    internal val yjCookie = GyaoApplication.appComponent(app).yjCookie()
    private val yjPushService = GyaoApplication.appComponent(app).yjPushService()
    internal val commonLogger = CommonLogger(
        GyaoApplication.appComponent(app).pageTrackerFactory(),
        GyaoApplication.appComponent(app).eventTracker(),
        CommonLogger.Config(),
        GyaoApplication.appComponent(app).irPageView(),
        GyaoApplication.appComponent(app).yahooAnalyticsLogger()
    ).apply {
        setPageParameter(
            PageParameter(
                PageUlt(
                    mapOf(
                        "pagetype" to "configuration",
                        "conttype" to "notification"
                    )
                )
            )
        )
    }

    private fun isTopicSubscribed(list: List<Subscription>, topic: Topic): Boolean {
        // The entry of the user whose switch this is decides, as the switch sends it: the account's
        // when signed in, else the EI cookie's. A topic missing from the list counts as not subscribed.
        val userId = authManager.guid?.takeIf { it.isNotEmpty() } ?: yjCookie.getEICookie()
        return list.filter { it.topic == topic && it.userId == userId }.getOrNull(0)?.isSubscribed ?: false
    }

    init {
        // 現在のトピック登録状態を取得する
        disposables += yjPushService.getSubscriptions()
            .subscribeBy(
                onError = { if (it !is UnavailableException) Timber.e(it) },
                onSuccess = { subscriptions ->
                    _recommendIsSubscribed.postValue(isTopicSubscribed(subscriptions, Topic.RECOMMEND))
                    _continueIsSubscribed.postValue(isTopicSubscribed(subscriptions, Topic.CONTINUE))
                }
            )
        // サーバーにトピックの登録状態を逐次的に送信する
        disposables += topicsSubject
            .concatMapSingle(TopicAndSubscribeMapper(this, 1))
            .subscribeBy(
                onError = { if (it !is UnavailableException) Timber.e(it) },
                onNext = { (topic, isSubscribe) ->
                    sendEvent(topic, isSubscribe)
                }
            )
    }

    fun sendEvent(topic: Topic, isActive: Boolean) {
        // Only RECOMMEND and CONTINUE have log names. Other topics return without logging.
        val topicName = when (topic) {
            Topic.RECOMMEND -> "tp_rcmnd"
            Topic.CONTINUE -> "tp_cont"
            else -> null
        } ?: return
        val subscribed = if (isActive) "yes" else "no"
        commonLogger.sendEvent(
            "chNotifTopic",
            mapOf(
                "topic" to topicName,
                "sub" to subscribed
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear() rather than dispose() leaves the container usable.
        disposables.clear()
    }

    fun subscribeTopic(topic: Topic, isSubscribe: Boolean) {
        topicsSubject.onNext(Pair(topic, isSubscribe))
    }

    fun sendImpression(isNotificationEnable: Boolean) {
        val topicsList = listOf(
            createContentUlt("recommend"),
            createContentUlt("continue")
        )
        // The "push" item is added only when OS notifications are off. For example, disabled gives
        // three items: recommend, continue and push.
        val pushSettingList = if (isNotificationEnable) {
            emptyList()
        } else {
            listOf(createContentUlt("push"))
        }
        val params = topicsList + pushSettingList
        commonLogger.sendImpression(params)
    }

    companion object {
        private fun createContentUlt(contsName: String): LinkUlt {
            return LinkUlt(
                "cont",
                contsName,
                "0",
                emptyMap()
            )
        }
    }
}
