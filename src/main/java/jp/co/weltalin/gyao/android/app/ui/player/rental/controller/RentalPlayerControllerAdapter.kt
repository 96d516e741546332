/*
 * Holds the current RentalPlayerViewFacade for a rental story and relays its events to listener
 * properties. The inset and layout state are cached here, so a facade created later starts with
 * them. Callers create a facade with onNewPlayerController, then push settings or suspend through
 * it, and finally call release. Calls that forward to the facade do nothing while no facade
 * exists.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.controller

import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import jp.co.weltalin.gyao.android.app.ui.player.VideoPlayerParameter
import jp.co.weltalin.gyao.android.app.ui.player.layout.State
import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.android.app.ui.player.rental.view.RentalPlayerViewFacade
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.FullStoryId
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.player.store.CyreRixPlayerController

class RentalPlayerControllerAdapter {

    /**
     * Null before the first onNewPlayerController and again after release.
     */
    private var playerViewFacade: RentalPlayerViewFacade? = null
    private var inset: WindowInsetsCompat? = null
    private var layoutState: State? = null

    /**
     * The facade's callbacks read these properties each time an event fires. Replacing or clearing
     * a listener therefore takes effect on a live facade without rebuilding it.
     */
    var scaleButtonClickListener: (() -> Unit)? = null
    var controlVisibilityListener: ((visible: Boolean) -> Unit)? = null
    var contentTypeChangeListener: ((contentType: ContentType, story: PlayableStory?) -> Unit)? = null
    var playCompletedListener: (() -> Unit)? = null
    var playerErrorListener: ((e: Player.PlayerException, fullStoryId: FullStoryId, contentType: ContentType) -> Unit)? = null

    fun clearListeners() {
        scaleButtonClickListener = null
        controlVisibilityListener = null
        contentTypeChangeListener = null
        playCompletedListener = null
        playerErrorListener = null
    }

    fun getInfo(): Player.Info? = playerViewFacade?.info

    fun isControlVisible() = playerViewFacade?.isControlVisible ?: false

    /**
     * Follows the cached layout state, not the facade, and is false until setLayoutState is
     * called.
     */
    fun isFullscreen() = layoutState?.isFullscreen ?: false

    fun onNewPlayerController(
        parent: ViewGroup,
        playerController: CyreRixPlayerController,
        playableStory: PlayableStory,
        taskList: List<PlayerTask>
    ) {
        // The cached inset and fullscreen flag are applied before the view is attached. The facade
        // is started only after its view is in the parent.
        playerViewFacade = RentalPlayerViewFacade(
            parent.context,
            playerController,
            playableStory,
            taskList,
            { scaleButtonClickListener?.invoke() },
            { visible -> controlVisibilityListener?.invoke(visible) },
            { contentType, story -> contentTypeChangeListener?.invoke(contentType, story) },
            { playCompletedListener?.invoke() },
            { e, fullStoryId, contentType -> playerErrorListener?.invoke(e, fullStoryId, contentType) }
        ).apply {
            this@RentalPlayerControllerAdapter.inset?.let { setInset(it) }
            setFullscreen(this@RentalPlayerControllerAdapter.isFullscreen())
            // Leaves the new player view as the parent's only child.
            parent.removeAllViews()
            parent.addView(view)
        }.also { it.start() }
    }

    fun release() {
        // Dropping the reference after release makes later forwarding calls do nothing.
        playerViewFacade?.release()
        playerViewFacade = null
    }

    fun setInset(insets: WindowInsetsCompat) {
        // Stored even without a facade, so the next one created gets it.
        this.inset = insets
        playerViewFacade?.setInset(insets)
    }

    fun setLayoutState(state: State) {
        // Only cached; this does not push fullscreen to the current facade, which setFullscreen
        // does separately.
        this.layoutState = state
    }

    fun setFullscreen(fullscreen: Boolean) {
        // Does not update layoutState, so isFullscreen and the next facade still follow the last
        // layout state.
        playerViewFacade?.setFullscreen(fullscreen)
    }

    fun setVideoPlayerParameter(videoPlayerParameter: VideoPlayerParameter) {
        playerViewFacade?.setPlaybackParameters(
            bitrate = videoPlayerParameter.maxBitrate,
            speed = videoPlayerParameter.playbackSpeed.speed
        )
    }

    fun suspend() {
        // Unlike release, this keeps the facade, so later calls still reach it.
        playerViewFacade?.suspend()
    }
}
