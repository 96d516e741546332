/*
 * Builds Vmap values from either a JSON object or a CatchupVmap, copying the same three fields
 * from either source.
 */
package jp.co.weltalin.gyao.foundation.value

import jp.co.weltalin.gyao.foundation.value.sailer.Content
import org.json.JSONObject

data class Vmap(
    val url: String,
    val isForcePlayback: Boolean,
    val siteId: String
) {
    companion object {
        @JvmStatic
        fun from(json: JSONObject): Vmap {
            return Vmap(
                json.optString("url"),
                json.optBoolean("forcePlayback", false),
                json.optString("siteId")
            )
        }

        @JvmStatic
        fun from(catchupVmap: Content.InStreamAd.CatchupVmap): Vmap {
            // Fields are copied as they are, with no defaults applied.
            return Vmap(
                catchupVmap.url,
                catchupVmap.forcePlayback,
                catchupVmap.siteId
            )
        }
    }
}
