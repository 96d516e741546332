/*
 * Holds the rows of a store player list as a flat list of mixed items: an optional info view,
 * then, once a program is set, a header, one item per episode, a second header and the program
 * itself. setProgram and changes to infoContainer do not rebuild the rows, so updateList must run
 * before they are read, and the typed getters cast the row at the given position.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental

import android.view.View

import jp.co.weltalin.gyao.android.app.ui.player.adapter.PositionAndSize
import jp.co.weltalin.gyao.android.app.ui.player.adapter.Section
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalEpisodeVideoItem
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalPlayerProgram
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalPlayerVideo
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.RentalProgram

private class StorePlayerListData {
    var infoContainer: View? = null

    private var program: RentalPlayerProgram? = null

    var video: RentalPlayerVideo? = null

    var list: List<Any> = emptyList()
        private set

    fun setProgram(program: RentalPlayerProgram) {
        this.program = program
    }

    fun updateList() {
        list = mutableListOf<Any>().apply {
            infoContainer?.let { add(it) }
            program?.let { program ->
                add(Section("映像一覧"))
                program.program.episodes.map { RentalEpisodeVideoItem(it, null) }.let { addAll(it) }
                add(Section("タイトル"))
                add(program)
            }
        }
    }

    /**
     * Counts the rows before the first episode, with the program standing in for its header: with
     * both present, episodes start at 2, and with no info view they start at 1.
     */
    private fun getVideoListPosition() = listOfNotNull(infoContainer, program).size

    val videoListPositionAndSize get() = PositionAndSize(getVideoListPosition(), program?.episodeSize ?: 0)

    val size get() = list.size

    fun getItem(position: Int) = list[position]

    fun getSection(position: Int) = list[position] as Section

    fun getEpisodeVideo(position: Int) = list[position] as RentalEpisodeVideoItem

    fun getProgram(position: Int): RentalProgram = (list[position] as RentalPlayerProgram).program
}
