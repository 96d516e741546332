/*
 * Decides which promotion the player shows, either for a video given the user's membership or for
 * a program given its streaming availability. The video path checks its conditions in a fixed
 * order and falls back to NONE, while the program path maps every availability value to a
 * promotion.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import jp.co.weltalin.gyao.android.app.ui.player.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.app.ui.player.model.GyapPlayerProgram
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.user.User
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType

enum class PlayerPromotion {
    /**
     * 未購入動画
     */
    NOT_PURCHASED,

    /**
     * Yahoo!プレミアム,未購入
     */
    Y_PREMIUM_NOT_PURCHASED,

    /**
     * 番組配信前
     */
    PROGRAM_NOT_YET,

    VIDEO_NOT,

    /**
     * 動画未配信
     */
    COMING_SOON,

    /**
     * 番組配信後
     */
    PROGRAM_EXPIRED,

    NONE;

    companion object {
        fun from(video: GyaoPlayerVideo, user: User): PlayerPromotion {
            // Order matters: the Yahoo premium case is a narrower form of the store case. For
            // example, a non-rented Store video playable by premium members yields
            // Y_PREMIUM_NOT_PURCHASED for a non-member but NOT_PURCHASED for a member.
            return when {
                shouldShowYPremiumStorePromotion(video.videoType, user) -> PlayerPromotion.Y_PREMIUM_NOT_PURCHASED
                shouldShowStorePromotion(video.videoType) -> PlayerPromotion.NOT_PURCHASED
                shouldShowUndeliveredPromotion(video.streamingAvailability) -> PlayerPromotion.COMING_SOON
                else -> PlayerPromotion.NONE
            }
        }

        fun from(program: GyapPlayerProgram): PlayerPromotion {
            // The when has no else branch, so adding a StreamingAvailability value stops this from
            // compiling until it is mapped.
            return when (program.streamingAvailability) {
                StreamingAvailability.AVAILABLE -> PlayerPromotion.VIDEO_NOT
                StreamingAvailability.NOT_YET -> PlayerPromotion.PROGRAM_NOT_YET
                StreamingAvailability.EXPIRED -> PlayerPromotion.PROGRAM_EXPIRED
            }
        }

        private fun shouldShowYPremiumStorePromotion(videoType: VideoType, user: User): Boolean {
            // All four conditions must hold: the user lacks membership, and the video is a Store
            // video that premium members can play and is not being rented.
            return !user.hasYahooPremiumMembership && videoType is VideoType.Store && videoType.yahooPremiumMemberPlayable && !videoType.isRenting
        }

        private fun shouldShowStorePromotion(videoType: VideoType): Boolean {
            return videoType is VideoType.Store && !videoType.isRenting
        }

        private fun shouldShowUndeliveredPromotion(availability: StreamingAvailability) =
            availability == StreamingAvailability.NOT_YET
    }
}
