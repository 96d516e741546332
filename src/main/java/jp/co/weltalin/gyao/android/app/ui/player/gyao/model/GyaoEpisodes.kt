/*
 * Wraps one page of episode videos for iteration and exposes the path to the next page, if there
 * is one.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

class GyaoEpisodes(private val pagingList: PagingList<GyaoEpisodeVideo>) : Iterable<GyaoEpisodeVideo> {
    /**
     * This list is read once, at construction, while size reads pagingList.list on each access.
     */
    val videos: List<GyaoEpisodeVideo> = pagingList.list
    val size: Int
        get() = pagingList.list.size
    /**
     * The lambda reads nextPath each time it is called, so it is true exactly while the page has a
     * next path.
     */
    val hasNextData: () -> Boolean = { nextPath != null }
    val nextPath: Path?
        get() = pagingList.nextPath

    override fun iterator(): Iterator<GyaoEpisodeVideo> {
        return videos.iterator()
    }

    /**
     * Returns the first episode's id only when there are at least two episodes. A single or empty
     * list gives null, so first() never runs on an empty list.
     */
    fun firstIfMultiple(): VideoUniId? = if (pagingList.list.size > 1) pagingList.list.first().videoUniId else null
}
