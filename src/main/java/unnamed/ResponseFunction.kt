/*
 * An RxJava mapping function selected by kind. With 0 it ignores its input and returns the owner's
 * cast ad player view. Any other kind turns a Retrofit list response into a pair of body and next
 * path.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

import jp.co.weltalin.gyao.android.app.ui.player.view.PlayerViewFacade
import jp.co.weltalin.gyao.android.network.ApiFacade

import retrofit2.Response

class ResponseFunction(
    val owner: Any,
    val kind: Int
) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        when (kind) {
            0 -> return with((owner as PlayerViewFacade<*, *, *>)) {
                castAdPlayerView
            }

            else -> {
                with((owner as ApiFacade)) {

                    @Suppress("UNCHECKED_CAST")
                    return with(t as Response<List<Any>>) {
                        val next = parseNextPath(headers())
                        // A null body becomes an empty list, so the pair's first value is never
                        // null.
                        Pair(body() ?: listOf(), next)
                    }
                }
            }
        }
    }
}
