/*
 * Turns the payloads of the rental and free playback queries into one response shape, so callers
 * can read it without knowing which query ran. Both from overloads copy the same fields and differ
 * only in the subclass they build, so the subclass is what tells the two origins apart. Missing
 * user or pack ids become empty strings, and a missing tracking block becomes an empty map.
 */
package jp.co.weltalin.gyao.foundation.network.playback.store

import jp.co.weltalin.gyao.foundation.network.parser.Parser
import jp.co.weltalin.gyao.foundation.network.playback.store.type.VmQualityConsent

sealed class PlaybackResponse(
    val playToken: String,
    val userId: String,
    val fullPackId: String,
    val encodeVersion: Int,
    val maxQualityConsent: VmQualityConsent,
    val streamLogParameters: Map<String, Any>
) {
    class RentalResponse(
        playToken: String,
        userId: String,
        fullPackId: String,
        encodeVersion: Int,
        maxQualityConsent: VmQualityConsent,
        streamLogParameters: Map<String, Any>
    ) : PlaybackResponse(playToken, userId, fullPackId, encodeVersion, maxQualityConsent, streamLogParameters)

    class FreeResponse(
        playToken: String,
        userId: String,
        fullPackId: String,
        encodeVersion: Int,
        maxQualityConsent: VmQualityConsent,
        streamLogParameters: Map<String, Any>
    ) : PlaybackResponse(playToken, userId, fullPackId, encodeVersion, maxQualityConsent, streamLogParameters)

    /**
     * True only when the payload held a user id, because a null user is mapped to an empty string
     * and so reads as false.
     */
    val isLogin: Boolean
        get() = userId.isNotEmpty()

    companion object {
        // Builds a RentalResponse. The tracking stream log string goes through Parser into a map,
        // and a null tracking block gives an empty map.
        fun from(data: PlaybackQuery.VmPlayback): PlaybackResponse {
            return RentalResponse(
                playToken = data.license.playToken,
                userId = data.user?.userId ?: "",
                fullPackId = data.content.fullPackId ?: "",
                encodeVersion = data.content.encodeVersion,
                maxQualityConsent = data.content.maxQualityConsent,
                streamLogParameters = data.tracking?.let { Parser.parse(Map::class.java, it.streamLog) as Map<String, Any> } ?: emptyMap()
            )
        }

        // Same mapping as the rental overload, except that the result is a FreeResponse.
        fun from(data: PlaybackFreeQuery.VmPlaybackFree): PlaybackResponse {
            return FreeResponse(
                playToken = data.license.playToken,
                userId = data.user?.userId ?: "",
                fullPackId = data.content.fullPackId ?: "",
                encodeVersion = data.content.encodeVersion,
                maxQualityConsent = data.content.maxQualityConsent,
                streamLogParameters = data.tracking?.let { Parser.parse(Map::class.java, it.streamLog) as Map<String, Any> } ?: emptyMap()
            )
        }
    }
}
