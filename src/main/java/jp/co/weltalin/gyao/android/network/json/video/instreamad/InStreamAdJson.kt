/*
 * In-stream ad settings for one ad space, given as an ad list, as a VMAP, or as neither.
 */
package jp.co.weltalin.gyao.android.network.json.video.instreamad

data class InStreamAdJson(
    val spaceId: String,
    val providerType: String?,
    val ads: List<AdJson>?,
    val vmap: VmapJson?
) {
    init {
        // Construction throws IllegalArgumentException only when ads and vmap are both non-null.
        if (ads != null && vmap != null) {
            throw IllegalArgumentException("it's not expected that both ads and vmap are null")
        }
    }
}
