/*
 * VMAP source for in-stream ads, with its URL, site id and forced-playback flag.
 */
package jp.co.weltalin.gyao.android.network.json.video.instreamad

data class VmapJson(
    val url: String,
    val forcePlayback: Boolean,
    val siteId: String
)
