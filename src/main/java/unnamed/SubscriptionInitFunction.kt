/*
 * Sends a subscribe request for the registration id, built from the current subscriptions, and
 * maps the response back against those lists.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.notification.YjPushService

class SubscriptionInitFunction(
        private val appName: String,
        private val appVersion: String,
        private val service: YjPushService,
        private val registrationId: String,
) : Function<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        // The cast is unchecked: only the list type is verified, and its elements are not.
        o as List<Subscription>

        // Builds the subscriptions to send from the existing list together with the app name and
        // version.
        val subscriptions = YjPushService.subscriptionsForInitializing(
                o,
                appName,
                appVersion
        )

        // The mapper receives both the original list and the derived one, with mode 0.
        return service
                .subscribeGuid(
                        registrationId,
                        subscriptions
                )
                .map(SubscribedListMapper(o, subscriptions, 0))
    }
}
