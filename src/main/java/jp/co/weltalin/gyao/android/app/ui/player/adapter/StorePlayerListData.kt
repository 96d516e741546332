/*
 * Builds the rental player's row list: the info container view if one is set, then, once a program
 * is set, a fixed video-list header, the program's episodes, a fixed title header and the program
 * itself. The setters only store values, so updateList must run before the position getters see
 * the change.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter

import android.view.View
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.RentalProgram
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.EpisodeVideo
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.RentalVideo

internal class StorePlayerListData {

    private var list: List<Any> = listOf()
    private var program: RentalProgram? = null

    var infoContainer: View? = null
    var video: RentalVideo? = null

    fun setProgram(program: RentalProgram) {
        this.program = program
    }

    fun updateList() {
        list = ArrayList<Any>().apply {
            // 情報コンテナ
            this@StorePlayerListData.infoContainer?.let { add(it) }

            program?.let {
                // 映像一覧
                add(Section("映像一覧"))
                addAll(it.episodes)
                // タイトル
                add(Section("タイトル"))
                add(it)
            }
        }
    }

    private fun getVideoListPosition(): Int {
        // The header counts whenever a program exists, even with no episodes: with a container and
        // a program this gives 2, and with neither it gives 0.
        var position = listOf(this.infoContainer).count { it != null }
        if (program != null) {
            position += 1
        }
        return position
    }

    fun getVideoListPositionAndSize(): PositionAndSize {
        return PositionAndSize(getVideoListPosition(), program?.episodes?.size ?: 0)
    }

    fun getSize() = list.size

    fun getList() = list

    fun getItem(position: Int) = list[position]

    fun getSection(position: Int) = list[position] as Section

    fun getEpisodeVideo(position: Int) = list[position] as EpisodeVideo

    fun getProgram(position: Int) = list[position] as RentalProgram
}
