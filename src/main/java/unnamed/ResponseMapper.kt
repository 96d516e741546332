/*
 * Response mapping steps for RxJava selected by kind, with receiver cast per step. Kind 1 turns a
 * page of ranking rows into a pair of next path and program list. Kind 0 wraps video JSON, ad JSON
 * and a map into a class mapper, page parameter and ad position. Other kinds read a retrofit
 * response into its body rows and the next path parsed from its headers.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.ui.ranking.Program
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingPageViewModel
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingProgram
import jp.co.weltalin.gyao.android.core.domain.model.ad.AdPosition
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.watch.Watch
import jp.co.weltalin.gyao.android.network.ApiFacade
import jp.co.weltalin.gyao.android.network.json.AdJson
import jp.co.weltalin.gyao.android.network.json.video.VideoJson
import jp.co.weltalin.gyao.android.network.mapper.ClassMapper
import jp.co.weltalin.gyao.android.network.mapper.VideoJsonMapper
import retrofit2.Response

class ResponseMapper(val receiver: Any, val kind: Int) : Function<Any, Any> {
    override fun apply(o: Any): Any = when (kind) {
        1 -> {
            val nextPath = o as PagingList<*>
            val paging = nextPath.nextPath
            val rows = nextPath.list as List<Pair<RankingProgram, Boolean>>
            val rankingProgramGetter = (receiver as RankingPageViewModel).rankingProgramGetter
            val list = ArrayList<Program>(CollectionUtils.collectionSizeOrDefault(rows, 10))
            val iterator = rows.iterator()
            while (iterator.hasNext()) {
                val pair = iterator.next()
                // Each row pairs a ranking program with a flag that is wrapped in Watch, and every
                // program shares the view model's getter.
                list.add(
                    Program(
                        pair.first,
                        rankingProgramGetter,
                        Watch(pair.second)
                    )
                )
            }
            // The next path comes first in this pair but last in the pair built from a response
            // below.
            Pair(paging, list)
        }
        else -> when (kind) {
            0 -> {
                val (videoJson, adJson, map) = o as Triple<VideoJson, AdJson, Map<*, *>>
                Triple(ClassMapper(VideoJsonMapper(videoJson), (receiver as Class<*>)), PageParameter(PageUlt(map)), AdPosition(adJson.positions))
            }
            else -> {
                val apiFacade = receiver as ApiFacade
                val response = o as Response<*>
                val nextPath2 = apiFacade.parseNextPath(response.headers())
                // A null body becomes an empty list, so this branch always yields a list.
                val rows2 = response.body() as List<*>?
                Pair(rows2 ?: emptyList<Any?>(), nextPath2)
            }
        }
    }
}
