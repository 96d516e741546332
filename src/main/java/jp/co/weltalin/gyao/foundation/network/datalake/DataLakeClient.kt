/*
 * Defines how a map of values is sent to a data lake and which project, dataset and token it is
 * filed under. Implementations expose these through identifiers.
 */
package jp.co.weltalin.gyao.foundation.network.datalake

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

interface DataLakeClient {
    val identifiers: Identifiers

    /**
     * Values in data may be null, unlike the non-null map the Retrofit endpoint accepts, so an
     * implementation has to wrap data before sending it.
     */
    fun request(data: Map<String, Any?>): Single<ResponseBody>

    data class Identifiers(
        val project: String,
        val dataset: String,
        val token: String
    ) {
        // Each factory returns a new Identifiers built from fixed literals. Only
        // getGyaoStreamLogIdentifiers is @JvmStatic, so Java reaches the other two through
        // Companion.
        companion object {
            fun getStoreStreamLogIdentifiers(): Identifiers {
                return Identifiers(
                    project = "gyao_store",
                    dataset = "stlog",
                    token = "YOUR_DATALAKE_TOKEN"
                )
            }

            @JvmStatic
            fun getGyaoStreamLogIdentifiers(): Identifiers {
                return Identifiers(
                    project = "gyao_dl",
                    dataset = "stlog",
                    token = "YOUR_DATALAKE_TOKEN"
                )
            }

            fun getPlayerErrorIdentifiers(): Identifiers {
                return Identifiers(
                    project = "gyao_player_dl",
                    dataset = "player_error",
                    token = "YOUR_DATALAKE_TOKEN"
                )
            }
        }
    }
}
