/*
 * Maps a player video to the promotion the player shows. Only a streaming availability of NOT_YET
 * gives COMING_SOON; every other value gives NONE.
 */
package jp.co.weltalin.gyao.android.app.ui.player.promotion

import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability

enum class PlayerPromotion {
    COMING_SOON, NONE;

    companion object {
        fun from(video: GyaoPlayerVideo): PlayerPromotion {
            return if (video.streamingAvailability == StreamingAvailability.NOT_YET) {
                COMING_SOON
            } else {
                NONE
            }
        }
    }
}
