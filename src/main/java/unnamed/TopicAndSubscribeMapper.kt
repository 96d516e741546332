package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.notification.Topic
import jp.co.weltalin.gyao.android.app.ui.notification.NotificationSettingViewModel

/**
 * Sends one topic switch of the notification settings (case 1) to the push server and emits the
 * same pair once the server has it. A signed-in user's topic goes by GUID with the access token; a
 * signed-out user's by the EI cookie.
 */
class TopicAndSubscribeMapper(private val target: Any, private val caseId: Int) :
    Function<Pair<Topic, Boolean>, SingleSource<Pair<Topic, Boolean>>> {

    override fun apply(topicAndSubscribe: Pair<Topic, Boolean>): SingleSource<Pair<Topic, Boolean>> {
        val viewModel = target as NotificationSettingViewModel
        val (topic, isSubscribe) = topicAndSubscribe
        val pushService = GyaoApplication.appComponent(viewModel.getApplication()).yjPushService()
        val accessToken = viewModel.authManager.accessToken
        val guid = viewModel.authManager.guid
        val request: Single<Set<String>> = if (!accessToken.isNullOrEmpty() && !guid.isNullOrEmpty()) {
            val subscriptions = listOf(Subscription.GuidSubscription(topic, guid, isSubscribe))
            if (isSubscribe) {
                pushService.subscriptions(accessToken, subscriptions)
            } else {
                pushService.unsubscriptions(accessToken, subscriptions, false)
            }
        } else {
            val eiCookie = viewModel.yjCookie.getEICookie().orEmpty()
            val subscriptions = listOf(Subscription.EiSubscription(topic, eiCookie, isSubscribe))
            if (isSubscribe) {
                pushService.eiSubscriptions(subscriptions, eiCookie)
            } else {
                pushService.ei(subscriptions, eiCookie)
            }
        }
        return request.map { topicAndSubscribe }
    }
}
