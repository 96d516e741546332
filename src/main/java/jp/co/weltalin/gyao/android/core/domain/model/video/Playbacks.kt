/*
 * Ordered, iterable list of video IDs that can find the entry following a given one.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

data class Playbacks(
    private val list: List<VideoUniId>
) : Iterable<VideoUniId> by list {

    fun nextOf(videoUniId: VideoUniId): VideoUniId? =
        list.indexOfFirst { it == videoUniId }
            .let { i ->
                if (i < 0 || i >= list.lastIndex) {
                    null
                } else {
                    list[i + 1]
                }
            }
}
