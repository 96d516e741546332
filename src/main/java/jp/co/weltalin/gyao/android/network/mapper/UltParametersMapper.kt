/*
 * Parses a JSON object string into a String-to-String map with Moshi, falling back to an empty map
 * whenever no map can be produced.
 */
package jp.co.weltalin.gyao.android.network.mapper

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

object UltParametersMapper : (String?) -> Map<String, String> {

    /**
     * A new Moshi instance and adapter are built on every call.
     */
    override fun invoke(ultLinkString: String?): Map<String, String> = Moshi.Builder().build().run {
        adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
                .run {
                    try {
                        // Null input skips parsing, and a JSON null literal makes fromJson return
                        // null; both reach the emptyMap fallback, as does a caught IOException.
                        ultLinkString?.let { fromJson(it) }
                    } catch (e: IOException) {
                        null
                    }
                } ?: emptyMap()
    }
}
