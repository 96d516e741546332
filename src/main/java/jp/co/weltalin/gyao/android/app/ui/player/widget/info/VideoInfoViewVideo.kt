/*
 * Contract for the video-level part of the player info panel. It covers title, optional rating and
 * sub/dub type, playback-speed and rental-tag flags, purchase state, and date and description text
 * built from a Context.
 */
package jp.co.weltalin.gyao.android.app.ui.player.widget.info

import android.content.Context
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProgramRating
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.SubDubType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle

interface VideoInfoViewVideo {
    val title: VideoTitle
    val rating: ProgramRating?
    val subDubType: SubDubType?
    val canChangePlaybackSpeed: Boolean
    fun isPurchased(): Boolean
    fun date(context: Context): CharSequence
    fun description(context: Context): CharSequence

    val showRentalTag: Boolean
}
