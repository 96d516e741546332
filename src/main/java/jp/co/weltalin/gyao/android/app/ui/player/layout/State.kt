/*
 * Three player layouts, each fixing two flags; only FULL is fullscreen, and it also counts as
 * landscape.
 */
package jp.co.weltalin.gyao.android.app.ui.player.layout

enum class State(val isLandscape: Boolean, val isFullscreen: Boolean) {
    PORT(isLandscape = false, isFullscreen = false),
    LAND(isLandscape = true, isFullscreen = false),
    FULL(isLandscape = true, isFullscreen = true)
}
