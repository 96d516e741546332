/*
 * Applies menu state to three Android MenuItems: it picks the audio-caption icon and decides which
 * items are visible. RentalPlayerMenuItemStatus calls update with all its current values whenever
 * any one of them changes, so each call redraws the whole state.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.menu

import android.view.MenuItem

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory

class RentalPlayerMenuItems(
    val playbackSpeed: MenuItem,
    val audioCaption: MenuItem,
    val videoQuality: MenuItem
) {
    fun update(
        audioCaptionSwitchable: Boolean,
        audioCaptionType: PlayableStory.AudioCaptionType,
        viewStatus: RentalPlayerMenuItemStatus.PlayerViewStatus
    ) {
        // アイコン設定
        audioCaption.setIcon(when (audioCaptionType) {
            // Only SUBTITLE gets the subtitle icon; NORMAL and any other type fall to the dubbing
            // icon.
            PlayableStory.AudioCaptionType.SUBTITLE ->
                R.drawable.ic_audio_caption_subtitle_white
            else ->
                R.drawable.ic_audio_caption_dubbing_white
        })

        // 再生可能状態の切り替えに合わせたメニューの表示/非表示
        when (viewStatus) {
            // All three items hide here, whatever audioCaptionSwitchable says.
            RentalPlayerMenuItemStatus.PlayerViewStatus.NOT_PLAYABLE -> {
                audioCaption.isVisible = false
                playbackSpeed.isVisible = false
                videoQuality.isVisible = false
            }
            RentalPlayerMenuItemStatus.PlayerViewStatus.PLAYABLE -> {
                // Even when playable, the caption item shows only if switching is allowed;
                // PLAYABLE with false shows speed and quality but hides it.
                audioCaption.isVisible = audioCaptionSwitchable
                playbackSpeed.isVisible = true
                videoQuality.isVisible = true
            }
        }
    }
}
