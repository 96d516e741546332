/*
 * Rx mapping step that turns the loaded player tasks into a rental player controller. The loader
 * supplies the app, the access token and the playback speed and bitrate settings. The story
 * supplies its ids and preview flag. The start position given at construction is passed through
 * unchanged.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.ui.player.rental.controller.CyreRixPlayerControllerFactory
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.RentalPlayerControllerLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalPlayerController
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory
import jp.co.weltalin.gyao.foundation.player.PlayerTask

/**
 * Builds a rental player controller for one story with its player tasks.
 */
class RentalPlayerControllerMapper(
    private val loader: RentalPlayerControllerLoader,
    private val story: PlayableStory,
    private val position: Int
) : Function<List<PlayerTask>, RentalPlayerController> {
    override fun apply(taskList: List<PlayerTask>): RentalPlayerController {
        // A story without a transaction id and a missing access token both reach the factory as
        // empty strings, not null.
        val controller = CyreRixPlayerControllerFactory.create(
            loader.app,
            story.fullStoryId.value,
            story.transactionId?.value.orEmpty(),
            loader.authManager.accessToken.orEmpty(),
            story.isPreview, position, loader.playerParameter.playbackSpeed, loader.playerParameter.maxBitrate, taskList
        )
        // The same task list goes to both the factory and the wrapper.
        return RentalPlayerController(controller, story, taskList)
    }
}
