/*
 * One Rx Consumer that runs one of three actions, chosen by filter, on values of different types:
 * saving the restart notification state, logging a push-open event, or posting the enabled player
 * commerce. The three constructor objects and the accepted value are cast to the types each branch
 * expects. A caller must therefore pair filter with matching arguments, or the casts throw
 * ClassCastException.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.notification.Topic
import jp.co.weltalin.gyao.android.app.notification.YjPushService
import jp.co.weltalin.gyao.android.app.notification.pushEventLogParams
import jp.co.weltalin.gyao.android.app.ui.main.MainViewModel
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoPlayerCommerceLoader
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.banner.PlayerBannerItem
import jp.co.weltalin.gyao.android.core.domain.model.notification.Notification
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import org.threeten.bp.OffsetDateTime

class MultiActionConsumer3(private val obj1:Any,private val obj2:Any,private val obj3:Any,private val filter:Int): Consumer<Any>{

    override fun accept(value: Any) { when(filter){

        0->{

            // The generic cast only checks that obj1 is a List; an element of another type fails
            // later, inside the findLast lambda.
            val subscriptions = obj1 as List<Subscription>
            val pick=obj2 as String
            val ypService=obj3 as YjPushService
            val topics = value as Set<Topic>
            // Only whether some CONTINUE subscription exists for user pick and CONTINUE is among
            // the topics just turned off matters. Otherwise the stored state is left unchanged.
            val pickSubscription =subscriptions.findLast {
                it.userId==pick && it.topic == Topic.CONTINUE
            }

            if (pickSubscription != null && Topic.CONTINUE in topics) {
                ypService.saveRestartNotificationState(false)
            }

        }

        1->{

            val viewModel = obj1 as MainViewModel
            val pushEventTrackerParam = obj2 as Map<String,Any>
            val notification =obj3 as Notification
            val token=value as String
            // Map.plus lets the scenario and token parameters override same-named keys in
            // pushEventTrackerParam.
            viewModel.eventTracker.event(
                "push_open",
                pushEventTrackerParam.plus(
                    pushEventLogParams(notification.scenario, token))
            )
        }



        else->{
             // Reached for every filter other than 0 and 1, for example 2 or -1.
             val programUniId = obj1 as ProgramUniId
             val now = obj2 as OffsetDateTime
             val loader = obj3 as GyaoPlayerCommerceLoader
            val praycommerc= value as PlayerBannerItem.PlayerCommerces
             val com = praycommerc.findEnableCommerce(
                programUniId,
                now
            )
            // Posts a Success status carrying the commerce found for this program at now.
            loader.playerCommerce.postValue(Status.Success(com))
        }


    } }

}
