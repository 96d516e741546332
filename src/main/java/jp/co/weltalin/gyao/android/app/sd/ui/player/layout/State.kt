/*
 * The three layouts, each pairing orientation with fullscreen; FULL counts as landscape.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.layout

enum class State(val isLandscape: Boolean, val isFullscreen: Boolean) {
    PORT(false, false), LAND(true, false), FULL(true, true)
}
