/*
 * Carries only a video id, as a string.
 */
package jp.co.weltalin.gyao.android.network.json

data class PlaybackVideoJson(
    val id: String
)
