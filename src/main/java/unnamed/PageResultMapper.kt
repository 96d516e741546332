/*
 * Each branch reads an extra input from captured: a target Class for kind 0, a String for kind 1,
 * the episodes loader for kind 2, and the Player for every other kind. Each branch casts the
 * stream value to the shape it expects.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoEpisodesLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodes
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.core.domain.model.search.titleSuggestItem.TitleSuggestItems
import jp.co.weltalin.gyao.android.network.json.video.VideoJson
import jp.co.weltalin.gyao.android.network.mapper.ClassMapper
import jp.co.weltalin.gyao.android.network.mapper.VideoJsonMapper
import jp.co.weltalin.gyao.foundation.player.Player

/** Rx mapping function; [kind] selects which mapping is applied to the stream value. */
class PageResultMapper(
    private val captured: Any?,
    val kind: Int
) : Function<Any?, Any?> {
    override fun apply(`it`: Any?): Any? =
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val (videos, nextPath) = `it` as Pair<Iterable<VideoJson>, Path>
                // Each VideoJson is first mapped by VideoJsonMapper, then converted to the
                // captured class by ClassMapper; the next path is carried over unchanged.
                PagingList(videos.map {
                    @Suppress("UNCHECKED_CAST")
                    ClassMapper.invoke(VideoJsonMapper.invoke(it), captured as Class<Any>)
                }, nextPath)
            }
            1 ->
                Pair(captured as String, `it` as TitleSuggestItems)
            2 -> {
                val videos = `it` as PagingList<*, Path?>
                (captured as GyaoEpisodesLoader).pagingPath = videos.nextPath
                GyaoEpisodes((videos))
            }

            // -1 means no valid position; report 0 instead
            // Kind 4 is FoundationPageResultMapper's.
            else ->
                (captured as Player).info.currentTimeMillis.takeIf { it != -1 } ?: 0
        }

}
