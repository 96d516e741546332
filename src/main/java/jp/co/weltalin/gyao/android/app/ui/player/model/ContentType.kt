/*
 * Identifies which kind of player view is showing, so that the menu flags can enable actions. Any
 * view type not listed maps to UNKNOWN.
 */
package jp.co.weltalin.gyao.android.app.ui.player.model

import android.view.View
import jp.co.weltalin.gyao.android.app.ui.player.view.AdPlayerView
import jp.co.weltalin.gyao.android.app.ui.player.view.CastMainPlayerView
import jp.co.weltalin.gyao.android.app.ui.player.view.MainPlayerView

enum class ContentType {
    MAIN,
    AD,
    CAST,
    UNKNOWN;

    companion object {
        fun with(view: View): ContentType {
            // The first matching branch wins, so a view that passes both the CastMainPlayerView
            // check and the MainPlayerView check gets CAST.
            return when (view) {
                is CastMainPlayerView -> CAST
                is MainPlayerView<*> -> MAIN
                is AdPlayerView -> AD
                else -> UNKNOWN
            }
        }
    }
}
