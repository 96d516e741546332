/*
 * Bundles a CyreRixPlayerController, a PlayableStory and a PlayerTask list into one value, with
 * data-class equality and copy.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.model

import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.player.store.CyreRixPlayerController

data class RentalPlayerController(
    val playerController: CyreRixPlayerController,
    val playableStory: PlayableStory,
    val playerTaskList: List<PlayerTask>
)
