/*
 * RxJava mapping function whose result depends on kind. Kind 0 takes a pair of a video JSON list
 * and a Path. It wraps each video in VideoJsonMapper and then in ClassMapper, with source as the
 * target class, and returns a PagingList with the same path. Any other kind reads source as a
 * property of a VideoIdVideo.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.VideoIdVideo
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.network.json.video.VideoJson
import jp.co.weltalin.gyao.android.network.mapper.ClassMapper
import jp.co.weltalin.gyao.android.network.mapper.VideoJsonMapper
import kotlin.reflect.KProperty1

class PageMapper(private val source: Any, private val kind: Int) :
    Function<Any, @JvmSuppressWildcards Any> {

    override fun apply(it: Any): @JvmSuppressWildcards Any {
        return when (kind) {
            0 -> {
                it as Pair<*, *>
                val list = (it.first as Iterable<VideoJson>).map { video ->
                    source as Class<*>
                    VideoJsonMapper(video).let {
                            json -> ClassMapper(json, source)
                    }
                }
                PagingList(list, it.second as Path)

            }
            else -> {
                // Here source must be a property reference, not a Class, or the cast fails.
                source as KProperty1<VideoIdVideo, VideoUniId>
                source(it as VideoIdVideo)
            }
        }

    }
}
