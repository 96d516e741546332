/*
 * Maps a Retrofit response to its list body, or to an empty list when the body is null. The list
 * is paired with the next page path that the facade parses from the headers. Both type branches do
 * the same.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.network.ApiFacade
import retrofit2.Response

class ResponsePairMapper<T>(

    private val facade: ApiFacade,

    private val type: Int

) : Function<Response<List<T>>, Pair<List<T>, Path?>> {

    override fun apply(response: Response<List<T>>) = when(type) {

        0 -> with(facade) { parseNextPath(response.headers()) }.let {

            Pair(response.body() ?: listOf(), it)
        }
        else -> with(facade) { parseNextPath(response.headers()) }.let {
            Pair(response.body() ?: listOf(), it)
        }
    }
}
