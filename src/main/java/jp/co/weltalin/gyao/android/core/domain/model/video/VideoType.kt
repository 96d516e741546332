/*
 * A closed set of video kinds; only Store carries data: its rental state and a premium-member
 * playable flag.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

sealed class VideoType {
    // GYAOタイプ
    object Gyao : VideoType()
    // ストアタイプ
    data class Store(
        val isRenting: Boolean,
        val yahooPremiumMemberPlayable: Boolean
    ) : VideoType()
    // ストア（無料）タイプ
    object StoreFree : VideoType()
}
