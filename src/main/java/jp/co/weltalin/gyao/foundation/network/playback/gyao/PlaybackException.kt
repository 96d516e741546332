/*
 * Carries a playback error code and the failing content ID. It is built either from the first
 * GraphQL error of a response or by wrapping a thrown exception under code UNKNOWN.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.Response
import jp.co.weltalin.gyao.foundation.player.Player

class PlaybackException : Player.PlayerException {

    companion object {
        const val CODE_UNKNOWN = "UNKNOWN"
        const val CODE_CONTENT_NOT_FOUND = "CONTENT_NOT_FOUND"

        fun from(response: Response<ContentQuery.Data>): PlaybackException {
            val graphQLError = response.errors!![0]
            val extensions = graphQLError.customAttributes["extensions"]
            // Reads extensions.code: for example, extensions {"code": "X"} gives code X, and a
            // missing map or key falls back to UNKNOWN.
            val code = ((extensions as Map<*, *>?)?.get("code") as String?) ?: CODE_UNKNOWN

            val contentId = (response.operation as ContentQuery).contentId
            return PlaybackException(code = code, contentId = contentId, message = graphQLError.message)
        }
    }

    /**
     * Playback error code
     */
    val code: String
    val contentId: String

    constructor(code: String, contentId: String, message: String = "") : super(message) {
        this.code = code
        this.contentId = contentId
    }

    constructor(contentId: String, exception: Exception) : super(exception) {
        this.code = CODE_UNKNOWN
        this.contentId = contentId
    }
}
