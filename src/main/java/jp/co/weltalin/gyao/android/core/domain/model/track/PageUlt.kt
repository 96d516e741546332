/*
 * An immutable string map where each put returns a new PageUlt and leaves the receiver unchanged.
 */
package jp.co.weltalin.gyao.android.core.domain.model.track

data class PageUlt(
    val map: Map<String, String>
) {
    fun put(key: String, value: String): PageUlt =
        PageUlt(map = map + (key to value))

    /**
     * Entries in from override existing keys.
     */
    fun putAll(from: Map<String, String>): PageUlt =
        PageUlt(map = map + from)

    fun putBucket(experimentId: String, bucketId: String): PageUlt =
        putAll(mapOf("vtgrpid" to experimentId, "vtestid" to bucketId))
}
