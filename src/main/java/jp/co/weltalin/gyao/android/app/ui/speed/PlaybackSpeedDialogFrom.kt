/*
 * Names which screen opened the speed dialog, as the string sent in its events.
 */
package jp.co.weltalin.gyao.android.app.ui.speed

enum class PlaybackSpeedDialogFrom(val value: String) {
    VIDEO_INFO("vdinfo"),
    PLAYER("plyr"),
    OTHER("others")
}
