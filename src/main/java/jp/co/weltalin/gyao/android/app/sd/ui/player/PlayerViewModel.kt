/*
 * Remembers the latest layout State so the player can ask whether it is in fullscreen.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.sd.ui.player.layout.State

class PlayerViewModel @Inject constructor(
) : ViewModel() {

    private var layoutState: State? = null

    fun setLayoutState(state: State) {
        layoutState = state
    }

    /**
     * Reports not fullscreen until setLayoutState has been called at least once.
     */
    fun isFullscreen() = layoutState?.isFullscreen ?: false
}
