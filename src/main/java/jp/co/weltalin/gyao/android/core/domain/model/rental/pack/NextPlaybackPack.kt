/*
 * Represents the next pack to play, which is either no pack or one pack with its playback details;
 * the sealed hierarchy lets callers branch on these two cases exhaustively.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.pack

import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId

sealed class NextPlaybackPack {
    object NoPack : NextPlaybackPack()

    data class SinglePack(
        override val fullPackId: FullPackId,
        val packName: PackName,
        override val packType: PackType,
        val thumbnail: Image?,
        val durationMillis: Int,
        // 再生済みの位置（秒単位）
        val lastPlayedPositionSeconds: Int = 0,
        val hasPreview: Boolean = false,
        val isPurchased: Boolean = false,
        val subscriptionPackIdList: List<SubscriptionPackId>,
        override val linkUlt: LinkUlt,
    ) : NextPlaybackPack(), PackBase {
        /**
         * Integer division truncates, so 90500 ms gives 90 seconds and anything under 1000 ms
         * gives 0.
         */
        val durationSeconds = durationMillis / 1000
    }

}
