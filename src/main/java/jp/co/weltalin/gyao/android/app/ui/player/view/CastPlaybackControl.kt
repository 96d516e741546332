package jp.co.weltalin.gyao.android.app.ui.player.view

import jp.co.weltalin.gyao.foundation.player.MainPlaybackControl

class CastPlaybackControl: MainPlaybackControl() {
    /**
     * No-op override keeps the control view permanently visible.
     */
    override fun hideControl() {
        // Control view is never hidden.
    }
}
