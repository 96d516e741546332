/*
 * Supplies bindVideo with an episode's title, label data and purchase flag, plus a description and
 * date built with a Context; bindProgram also reads the purchase flag to decide whether to show
 * the schedule.
 */
package jp.co.weltalin.gyao.android.app.ui.player.widget

import android.content.Context
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProgramRating
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.SubDubType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle

interface VideoInfoViewVideo {
    val title: VideoTitle
    val showRentalTag: Boolean
    val subDubType: SubDubType?
    val rating: ProgramRating?
    val isPurchased: Boolean
    val allowClip: Boolean
    val allowPlaybackSpeedChange: Boolean
    fun description(context: Context): CharSequence
    fun date(context: Context): CharSequence
}
