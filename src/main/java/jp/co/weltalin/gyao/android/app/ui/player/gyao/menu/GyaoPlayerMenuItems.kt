/*
 * Works out which player menu items show, which icons they use and whether the playback speed item
 * is enabled, from the cast state, the watch state, the content type and the load status of the
 * video. The cast part shows at most one of two items, castable or notCastable. The status part
 * sets the watch, playback speed, video quality and share items. The class keeps no state beyond
 * the MenuItem references, so update must be called again whenever any input changes.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.menu

import android.content.Context
import android.view.MenuItem
import androidx.core.content.ContextCompat
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoVideoAndPromotion
import jp.co.weltalin.gyao.android.app.ui.player.menu.PlayerMenuItems
import jp.co.weltalin.gyao.android.app.ui.player.menu.isCastable
import jp.co.weltalin.gyao.android.app.ui.player.menu.isPlaybackSpeedChangeable
import jp.co.weltalin.gyao.android.app.ui.player.menu.isShareable
import jp.co.weltalin.gyao.android.app.ui.player.menu.isVideoQualityChangeable
import jp.co.weltalin.gyao.android.app.ui.player.menu.isWatchable
import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.android.app.ui.player.promotion.PlayerPromotion
import jp.co.weltalin.gyao.android.core.domain.model.Status

class GyaoPlayerMenuItems(
    private val context: Context,
    private val castable: MenuItem,
    private val notCastable: MenuItem,
    private val watch: MenuItem,
    private val playbackSpeed: MenuItem,
    private val videoQuality: MenuItem,
    private val share: MenuItem
) : PlayerMenuItems<GyaoVideoAndPromotion> {
    override fun update(
        isCastAvailable: Boolean,
        isCastConnected: Boolean,
        isWatch: Boolean,
        contentType: ContentType,
        videoStatus: Status<GyaoVideoAndPromotion>
    ) {
        // The notCastable icon is set on every call, even while the item is hidden, so it already
        // matches the connection state when a later call shows it.
        notCastable.setIcon(if (isCastConnected) R.drawable.ic_cast_connected_grey_vector else R.drawable.ic_cast_grey_vector)
        // The icon is loaded through ContextCompat with the held context. It is the filled heart
        // when isWatch is true and the heart-plus outline otherwise.
        watch.setIcon(
            ContextCompat.getDrawable(
                context,
                if (isWatch) R.drawable.ic_heart_white_vector else R.drawable.ic_heart_plus_border_white_vector
            )
        )

        // Null unless the status is Success.
        val video: GyaoPlayerVideo? = (videoStatus as? Status.Success)?.data?.video

        // The branches are checked in order and the first match wins. For example, with cast
        // available, castable content and a Loading status, video is null, so castable is shown
        // before any data arrives. Only a loaded video that is not castable shows notCastable.
        when {
            !isCastAvailable -> {
                castable.isVisible = false
                notCastable.isVisible = false
            }
            !contentType.isCastable -> {
                castable.isVisible = false
                notCastable.isVisible = false
            }
            video == null -> {
                castable.isVisible = true
                notCastable.isVisible = false
            }
            video.isCastable -> {
                castable.isVisible = true
                notCastable.isVisible = false
            }
            else -> {
                castable.isVisible = false
                notCastable.isVisible = true
            }
        }

        // While loading, all four items are hidden.
        when (videoStatus) {
            Status.Loading -> {
                watch.isVisible = false
                playbackSpeed.isVisible = false
                videoQuality.isVisible = false
                share.isVisible = false
            }
            is Status.Success -> {
                // COMING_SOON shows watch and share whatever the content type. NONE makes them
                // follow the content type. Any other promotion leaves both items as the previous
                // call set them.
                when (videoStatus.data.promotion) {
                    PlayerPromotion.COMING_SOON -> {
                        watch.isVisible = true
                        share.isVisible = true
                    }
                    PlayerPromotion.NONE -> {
                        watch.isVisible = contentType.isWatchable
                        share.isVisible = contentType.isShareable
                    }
                    else -> {
                    }
                }
                // Visibility and enabled state are set separately. For example, speed-changeable
                // content with playable data but allowPlaybackSpeedChange false shows the item
                // disabled.
                playbackSpeed.isVisible =
                    contentType.isPlaybackSpeedChangeable && videoStatus.data.isPlayable
                playbackSpeed.isEnabled =
                    contentType.isPlaybackSpeedChangeable && videoStatus.data.video.allowPlaybackSpeedChange.value
                videoQuality.isVisible =
                    contentType.isVideoQualityChangeable && videoStatus.data.isPlayable
            }
            is Status.Error -> {
                // On error, watch and share follow only the content type, and the speed and
                // quality items are hidden.
                watch.isVisible = contentType.isWatchable
                playbackSpeed.isVisible = false
                videoQuality.isVisible = false
                share.isVisible = contentType.isShareable
            }
        }
    }
}
