/*
 * Transforms Rx stream values for several callers, with kind choosing the branch. The branches
 * filter push subscriptions by login state, turn a page of program JSON into a PagingList, replace
 * a Unit with a stored pair, or split an API response into its body list and next-page path.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.notification.YjPushService
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.network.ApiFacade
import jp.co.weltalin.gyao.android.network.json.program.ProgramJson
import jp.co.weltalin.gyao.android.network.mapper.ClassMapper
import jp.co.weltalin.gyao.android.network.mapper.ProgramJsonMapper
import retrofit2.Response

class MultiCaseMapper(private val target: Any, private val kind: Int) : Function<Any, Any?> {
    @Throws(IllegalAccessException::class)
    override fun apply(input: Any) = when (kind) {
        0 -> with(target as YjPushService) {
            // Logged-in users keep only GUID subscriptions. Otherwise only EI subscriptions whose
            // userId matches the current EI cookie remain.
            if (authManager.isLogin) {
                (input as List<Subscription>).filter { it is Subscription.GuidSubscription }
            } else {
                (input as List<Subscription>).filter {
                    it is Subscription.EiSubscription && it.userId == yjCookie.EICookie
                }
            }
        }

        1 -> with(target as Class<*>) {
            input as Pair<*, *>
            val (items, path) = input
            val list = (items as Iterable<ProgramJson>).map {
                // favorite!! throws NullPointerException if any program JSON lacks it, which fails
                // the whole page.
                ClassMapper(ProgramJsonMapper(it), this) to it.favorite!!
            }
            PagingList(list, path as Path)
        }

        // Ignores the Unit input and returns the target pair itself, so every emission is that
        // same pair.
        2 -> with(target as Pair<*, *>) { input as Unit; this }
        else -> with(target as ApiFacade) {
            val response = input as Response<*>
            // A null body becomes an empty list, so the result is always a pair of a list and the
            // parsed next path.
            val path = parseNextPath(response.headers())
            (response.body() as List<*>? ?: emptyList<Any>()) to path
        }
    }
}
