/*
 * Pairs a rental program with one of its videos, taking playability from the video alone.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.model

data class RentalProgramAndVideo(
        val program: RentalPlayerProgram,
        val video: RentalPlayerVideo
) {
    fun isPlayable() = video.isPlayable()
}
