/*
 * Lets PlayerActivity pass window focus changes to its content fragment.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

interface PlayerActivityListener {
    fun onWindowFocusChanged(hasFocus: Boolean)
}
