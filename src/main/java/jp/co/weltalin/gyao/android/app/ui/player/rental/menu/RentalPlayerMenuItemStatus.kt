/*
 * Holds the rental player's menu state and pushes each change to the attached
 * RentalPlayerMenuItems. Values set before items is assigned are only stored.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.menu

import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory

class RentalPlayerMenuItemStatus {

    /**
     * Assigning items does not call refreshItems, so the menu keeps its old look until one of the
     * three properties is set again.
     */
    var items: RentalPlayerMenuItems? = null

    var audioCaptionSwitchable: Boolean = false
        set(value) {
            field = value
            refreshItems()
        }

    var audioCaptionType: PlayableStory.AudioCaptionType = PlayableStory.AudioCaptionType.NORMAL
        set(value) {
            field = value
            refreshItems()
        }

    var playerViewStatus: PlayerViewStatus = PlayerViewStatus.NOT_PLAYABLE
        set(value) {
            field = value
            refreshItems()
        }

    private fun refreshItems() {
        items?.update(audioCaptionSwitchable, audioCaptionType, playerViewStatus)
    }

    enum class PlayerViewStatus {
        NOT_PLAYABLE,
        PLAYABLE
    }
}
