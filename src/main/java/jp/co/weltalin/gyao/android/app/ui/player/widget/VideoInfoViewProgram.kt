/*
 * Supplies bindProgram with a program's title, optional new-episode days, thumbnail candidates and
 * a description that is built with a Context.
 */
package jp.co.weltalin.gyao.android.app.ui.player.widget

import android.content.Context
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.NewEpisodeDays
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle

interface VideoInfoViewProgram {
    val title: ProgramTitle
    val newEpisodeDays: NewEpisodeDays?
    val images: Images
    fun description(context: Context): CharSequence
}
