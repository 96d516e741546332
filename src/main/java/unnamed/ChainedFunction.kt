/*
 * Holds two RxJava mapping steps chosen by kind, casting receiver and argument to what each step
 * needs. Kind 0 takes a pair of old and successful topic lists, calls the push service's ei with
 * the successful subscriptions and the string argument, and maps that result with both lists. Any
 * other kind loads the related player video and page parameter for a video id and zips it with a
 * fixed episode into an observable.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Singles
import jp.co.weltalin.gyao.android.app.notification.YjPushService
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoVideoAndPageParameterLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.core.domain.model.program.EpisodeSlug
import jp.co.weltalin.gyao.android.core.domain.model.video.LogicaEpisode
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import kotlin.jvm.internal.Ref

class ChainedFunction(
    val receiver: Any,
    val argument: Any,
    val kind: Int
) : Function<Any, Any> {
    override fun apply(o: Any): Any = when (kind) {
        0 -> {
            val (oldTopics, successTopics) = o as Pair<*, *>
            val list = successTopics as List<*>
            @Suppress("UNCHECKED_CAST")
            (receiver as YjPushService).ei(list as List<Subscription>, argument as String).map(EiResultMapper(oldTopics as List<*>, list))
        }
        else -> {
            val uniId = o as VideoUniId
            // The episode is read from the shared reference only when apply runs, so a value set
            // after construction is used, and it may be null.
            val episode = (argument as Ref.ObjectRef<*>).element as EpisodeSlug?
            val first = (receiver as GyaoVideoAndPageParameterLoader).networkRepository
                .getPlayerRelatedVideoAndPageParameter(uniId, episode, GyaoPlayerVideo::class.java)
            val dummyEpisode = LogicaEpisode(false)
            val second = Single.just(dummyEpisode)
            val singleSource = Singles.zip(first, second).map(PlayerVideoMapper.PAIR_MAPPER)
            singleSource.toObservable()
        }
    }
}
