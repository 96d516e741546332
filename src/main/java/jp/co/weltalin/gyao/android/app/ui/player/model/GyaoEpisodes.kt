package jp.co.weltalin.gyao.android.app.ui.player.model

import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

class GyaoEpisodes(private val list: List<GyaoEpisodeVideo>) : Iterable<GyaoEpisodeVideo> {

    // Returns the first episode's id only when there is more than one episode.
    fun firstIfMultiple(): VideoUniId? {
        // Covers both empty and single-episode lists, so first() below never runs on an empty
        // list.
        if (list.size <= 1) {
            return null
        }
        return list.first().videoUniId
    }

    val size: Int
        get() = list.size

    override fun iterator(): Iterator<GyaoEpisodeVideo> {
        return list.iterator()
    }
}
