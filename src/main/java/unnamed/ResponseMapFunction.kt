/*
 * Turns stream values into mappers: case 0 wraps a list in PlaybacksMapper, and any other case
 * passes an Apollo response's data to RepresentedSinglePackAllMapper.
 */
package unnamed

import com.apollographql.apollo.api.Response
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack.SinglePackRepresentedAllQuery
import jp.co.weltalin.gyao.android.network.mapper.PlaybacksMapper
import jp.co.weltalin.gyao.android.network.mapper.RepresentedSinglePackAllMapper

class ResponseMapFunction(private val caseIndex: Int) : Function<Any, Any> {

  /**
   * The function keeps no state beyond caseIndex, so one shared instance per case is enough.
   */
  companion object {
    val playbacksInstance = ResponseMapFunction(0)
    val singlePackInstance = ResponseMapFunction(1)
  }

  override fun apply(t: Any): Any {
    return when (caseIndex) {
      0 -> {
        PlaybacksMapper(t as List<Nothing>)
      }
      else -> {
        // A response without data throws here.
        RepresentedSinglePackAllMapper((t as Response<*>).data!! as SinglePackRepresentedAllQuery.Data)
      }
    }
  }
}
