package jp.co.weltalin.gyao.android.app.ui.player

/**
 * Implemented by the fragment shown in [PlayerActivity] to receive the activity's window focus changes.
 */
interface PlayerActivityListener {
    /**
     * Called after the activity has handled its own focus change.
     */
    fun onWindowFocusChanged(hasFocus: Boolean)
}
