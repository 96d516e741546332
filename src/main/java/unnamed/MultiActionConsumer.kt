/*
 * Sends each emitted value to one of five receivers, chosen by caseId: push subscriptions, a
 * native ad, a search retry, a schedule load error, or an arrivals page parameter. target is cast
 * to the receiver type for that case, and o is cast to the value type that case expects. A
 * mismatched caseId, target and value fails with ClassCastException at the cast. A caseId outside
 * 0 to 4 does nothing.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.notification.Topic
import jp.co.weltalin.gyao.android.app.notification.YjPushService
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureViewModel
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchViewModel
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonViewModel
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsPageViewModel
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import timber.log.Timber

/** Runs one of several callbacks on [target], chosen by [caseId]. */
class MultiActionConsumer(val target: Any, val caseId: Int) : Consumer<Any> {
    @kotlin.Throws(Exception::class)
    override fun accept(o: Any) {
        when (caseId) {
            0 -> { val instance = target as YjPushService
                val subscriptions = o as List<Subscription>
                // Only GuidSubscription entries are reported; other subscription kinds in the list
                // are dropped here.
                instance.reportNotificationConfig(subscriptions.filterIsInstance(Subscription.GuidSubscription::class.java))
                // If several GuidSubscriptions have topic CONTINUE, the last one wins; if none
                // match, the restart state is not saved.
                subscriptions.findLast { it is Subscription.GuidSubscription && it.topic == Topic.CONTINUE }
                    ?.also {
                        instance.saveRestartNotificationState(it.isSubscribed)
                    }
            }
            1 -> { val instance = target as FeatureViewModel
                // This uses setValue, so this case must run on the main thread.
                instance.adLiveData.value = o as YJNativeAdData
            }
            2 -> { val instance = target as KeywordSearchViewModel
                val b = o as Boolean
                instance.logger.clear()
                // The emitted value is not used; the query comes from keywordSubject, and !!
                // throws NullPointerException if the subject holds no value yet.
                val query = instance.keywordSubject.value!!
                instance.submitQuery(query)
            }
            3 -> { val instance = target as ComingSoonViewModel
                val throwable = o as Throwable
                // The error is published to the UI first and then logged.
                instance.responseLiveData.value = ComingSoonViewModel.Response.error(throwable)
                Timber.e(throwable)
            }
            4 -> { val instance = target as ArrivalsPageViewModel
                // The emitted PageParameter is always paired with the ARRIVALS screen name.
                instance.logger.setPageParameter(o as PageParameter, AnalyticsScreenName.ARRIVALS)
            }
        }
    }
}
