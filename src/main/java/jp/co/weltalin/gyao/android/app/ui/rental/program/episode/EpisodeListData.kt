/*
 * Holds the episode list shared by the view model and the adapter. ftid is set only together with
 * a full replacement of the list, and appends leave it unchanged.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.episode

import jp.co.weltalin.gyao.android.core.domain.model.video.rental.EpisodeVideo

class EpisodeListData {
    private var episodeVideos: MutableList<EpisodeVideo> = mutableListOf()
    var isSubscription = false
    var ftid: String? = null
        private set

    fun addEpisodeVideos(episodeVideos: List<EpisodeVideo>) {
        this.episodeVideos.addAll(episodeVideos)
    }

    fun getDataSize() = episodeVideos.size

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until getDataSize().
     */
    fun getEpisodeVideo(position: Int) = episodeVideos[position]

    fun setEpisodeVideos(episodeVideos: List<EpisodeVideo>, ftid: String?) {
        this.episodeVideos = episodeVideos.toMutableList()
        this.ftid = ftid
    }
}
