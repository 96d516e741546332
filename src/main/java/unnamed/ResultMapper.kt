/*
 * Maps an emitted result in one of four ways, chosen by caseId. An access token becomes user info.
 * Program JSON becomes an object of a given class. A paged episode list becomes episodes, and its
 * next path is stored. An HTTP response becomes its list paired with the next path. Any caseId
 * other than 0, 1 or 2 takes the last branch, and target holds the receiver or class each branch
 * needs.
 */
package unnamed

import android.text.TextUtils
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.auth.AppLoginExplicitAuthManager
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoEpisodesLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodeVideo
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodes
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.network.ApiFacade
import jp.co.weltalin.gyao.android.network.json.program.ProgramJson
import jp.co.weltalin.gyao.android.network.mapper.ClassMapper
import jp.co.weltalin.gyao.android.network.mapper.ProgramJsonMapper
import jp.co.weltalin.yconnect.core.oidc.UserInfoObject
import retrofit2.Response

class ResultMapper(val target: Any, val caseId: Int) : Function<Any, Any> {
    @kotlin.Throws(Exception::class)
    override fun apply(result: Any): Any {
        return when (caseId) {
            0 -> {
                val instance = target as AppLoginExplicitAuthManager
                val accessToken = result as String?
                when {
                    // A null or empty token gives an empty UserInfoObject without making a
                    // request.
                    TextUtils.isEmpty(accessToken) -> UserInfoObject()
                    else -> try {
                        instance.loginManager.requestUserInfo(accessToken!!)
                    } catch (_: Exception) {
                        UserInfoObject()
                    }
                }
            }
            1 -> {
                val javaClass = target as Class<*>
                val program = result as ProgramJson
                ClassMapper.invoke(ProgramJsonMapper.invoke(program), javaClass)
            }
            2 -> {
                val instance = target as GyaoEpisodesLoader
                @Suppress("UNCHECKED_CAST")
                val episodes = result as PagingList<GyaoEpisodeVideo>
                // Side effect: every mapped page overwrites the loader's pagingPath with that
                // page's nextPath.
                instance.pagingPath = episodes.nextPath
                GyaoEpisodes(episodes)
            }
            else -> {
                val instance = target as ApiFacade
                val response = result as Response<List<Any>>
                val nextPath = instance.parseNextPath(response.headers())
                // Retrofit returns a null body for unsuccessful responses; this becomes an empty
                // list, while the next path is still parsed from the headers.
                val list = response.body() ?: emptyList()
                list to nextPath
            }
        }
    }
}
