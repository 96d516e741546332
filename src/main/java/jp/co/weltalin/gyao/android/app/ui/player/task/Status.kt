/*
 * Playback milestones that PlayerLogTask logs, each with its event name.
 */
package jp.co.weltalin.gyao.android.app.ui.player.task

internal enum class Status(val log: String) {
    UNDONE(""),
    DONE_PLAY("【完了】コンテンツ再生"),
    DONE_STREAM("【完了】コンテンツ視聴"),
    DONE_STREAM_90("【完了】視聴９０％")
}
