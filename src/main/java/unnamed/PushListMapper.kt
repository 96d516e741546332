package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.notification.YjPushService

/**
 * Takes a pair of lists, requests [YjPushService.unsubscribeGuid] for the second one
 * and maps its result together with both lists.
 */
class PushListMapper(private val service: YjPushService, private val token: String) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(p: Any): Any {
        // The generic types are unchecked; first and second must be lists of strings or later use
        // fails.
        val pastSubscriptions = p as Pair<List<String>, List<String>>

        // The second list is unsubscribed, and the mapper gets both lists alongside the result.
        return service.unsubscribeGuid(token, pastSubscriptions.second, false)
                .map(SubscriptionResultMapper(pastSubscriptions.first, pastSubscriptions.second, 0))
    }
}
