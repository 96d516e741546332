/*
 * Holds an Rx mapping function whose behaviour is fixed by kind; the three shared instances map
 * genre JSON to sub-genres, a trailer-pack query response to its model, and a player status to a
 * boolean.
 */
package unnamed

import com.apollographql.apollo.api.Response
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack.TrailerPackRepresentedQuery
import jp.co.weltalin.gyao.android.network.json.GenreJson
import jp.co.weltalin.gyao.android.network.mapper.RepresentedTrailerPackMapper
import jp.co.weltalin.gyao.android.network.mapper.SubGenreMapper
import jp.co.weltalin.gyao.foundation.player.Player

class MappingFunction2(val kind: Int) : Function<Any, Any> {

    companion object {
        @JvmField
        val GENRE_MAPPER = MappingFunction2(0)
        @JvmField
        val TRAILER_MAPPER = MappingFunction2(1)
        @JvmField
        val STATUS_MAPPER = MappingFunction2(2)
    }

    override fun apply(data: Any): Any {
        // Every kind above 1 takes the status branch, which yields true for any status except
        // BUFFERING.
        return when (kind) {
            0 -> (data as List<GenreJson>).map { SubGenreMapper.invoke(it) }
            // data!! throws when the response carries no data, so the stream errors instead of
            // mapping null.
            1 -> RepresentedTrailerPackMapper.invoke((data as Response<*>).data!! as TrailerPackRepresentedQuery.Data)
            else -> data as Player.Status != Player.Status.BUFFERING
        }
    }
}
