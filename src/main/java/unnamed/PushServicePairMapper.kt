/*
 * Maps a pair of lists to a push subscription for the second list and the key. The result is then
 * mapped by SubscribeResultMapper, which is given both lists.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.notification.YjPushService

class PushServicePairMapper(private val service: YjPushService, private val key: String) : Function<Pair<List<*>, List<*>>, Any> {
    override fun apply(it: Pair<List<*>, List<*>>): Any {
        val (firstList, secondList) = it
        return service.subscribe(secondList, key).map(SubscribeResultMapper(firstList, secondList))
    }
}
