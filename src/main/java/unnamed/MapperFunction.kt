/*
 * A single RxJava Function class that runs one of three unrelated conversions, chosen by a case
 * index fixed at construction. The companion holds one shared instance per case. Each case casts
 * the input to the type it expects, so the wrong input throws ClassCastException.
 */
package unnamed

import com.apollographql.apollo.api.Response
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack.SinglePackRepresentedQuery
import jp.co.weltalin.gyao.android.network.json.ComingSoonTypeJson
import jp.co.weltalin.gyao.android.network.mapper.ComingSoonTypeMapper
import jp.co.weltalin.gyao.android.network.mapper.RepresentedSinglePackMapper
import jp.co.weltalin.gyao.foundation.player.AdInsertionPlayerController

class MapperFunction(
    private val caseIndex: Int,
) : Function<Any, Any> {
    // specific implementations
    companion object {
        @JvmField val comingSoonMapper = MapperFunction(caseIndex = 0)
        @JvmField val representedSinglePackMapper = MapperFunction(caseIndex = 1)
        @JvmField val adStatusMapper = MapperFunction(caseIndex = 2)
    }

    /**
     * Case 0 maps each coming-soon JSON item through its mapper. Case 1 unwraps the query response
     * data and throws if it is null. Any other index, not just 2, reads the ad status from a
     * player controller.
     */
    override fun apply(t: Any): Any =
        @Suppress("UNCHECKED_CAST")
        when (caseIndex) {
            0 ->
                (t as List<ComingSoonTypeJson>).map { ComingSoonTypeMapper.invoke(it) }
            1 ->
                RepresentedSinglePackMapper.invoke((t as Response<SinglePackRepresentedQuery.Data>).data!!)
            else ->
                (t as AdInsertionPlayerController).getAdStatus()
        }
}
