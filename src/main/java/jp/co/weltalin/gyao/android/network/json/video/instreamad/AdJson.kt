/*
 * One in-stream ad entry with its location, positions, forced-playback flag and time.
 */
package jp.co.weltalin.gyao.android.network.json.video.instreamad

data class AdJson(
    val location: String,
    val positions: List<String>,
    val forcePlayback: Boolean,
    val time: Double
)
