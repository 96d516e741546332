/*
 * Maps a player view to its content type, whose flag tells whether action items apply.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.player

import android.view.View

import kotlin.jvm.JvmStatic

enum class ContentType(val needActionItem: Boolean) {
    MAIN(true), AD(false), CAST(true), UNKNOWN(false);

    companion object {
        @JvmStatic
        fun with(view: View): ContentType {
            // Branches are tested in order, so CastMainPlayerView is matched before
            // MainPlayerView.
            return when (view) {
                is CastMainPlayerView -> CAST
                is MainPlayerView     -> MAIN
                is AdPlayerView       -> AD
                else                  -> UNKNOWN
            }
        }
    }
}
