/*
 * Connects a screen's listeners and list data to a PlayerViewFacade that is rebuilt each time a
 * new player controller arrives. The facade gets lambdas that read the listener properties when an
 * event fires, so listeners can be swapped or cleared after the facade exists. Insets,
 * recommendation visibility and layout state are stored here so a facade built later starts with
 * them. The two list adapters are created once and handed to every facade. Facade calls do nothing
 * before onNewPlayerController runs or after clear().
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.controller

import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import jp.co.weltalin.gyao.android.app.ui.ad.DisplayAdClickListener
import jp.co.weltalin.gyao.android.app.ui.player.layout.State
import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerLogger
import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerProgram
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerVideo
import jp.co.weltalin.gyao.android.app.ui.player.recommendlist.RecommendVideoListAdapter
import jp.co.weltalin.gyao.android.app.ui.player.videolist.PlayerVideoListAdapter
import jp.co.weltalin.gyao.android.app.ui.player.videolist.VideoListItem
import jp.co.weltalin.gyao.android.app.ui.player.view.PlayerViewFacade
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relation
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.value.Vast

/**
 * P, V and E fix the program, video and list item types shared with the facade and the video list
 * adapter.
 */
class GyaoPlayerControllerAdapter<P : PlayerProgram, V : PlayerVideo, E : VideoListItem> {
    var bottomSheetExpandedListener: ((PlayerLogger.ListType) -> Unit)? = null

    var nextVideoButtonClickListener: ((E, PlayerLogger.ListType) -> Unit)? = null

    var videoListItemClickListener: ((E) -> Unit)? = null
    /**
     * Built once per adapter instance, so list data set before any facade exists is kept. Clicks
     * go to whichever listener is assigned at click time.
     */
    private val videoListAdapter = PlayerVideoListAdapter<E> { item ->
        videoListItemClickListener?.invoke(item)
    }

    var recommendListItemClickListener: ((Relation.Item) -> Unit)? = null
    private val recommendListAdapter = RecommendVideoListAdapter { item ->
        recommendListItemClickListener?.invoke(item)
    }

    var scaleButtonClickListener: (() -> Unit)? = null
    var instreamAdChangeListener: ((Vast.Ad?) -> Unit)? = null
    var displayAdClickListener: DisplayAdClickListener? = null
    var controlVisibilityListener: ((Boolean) -> Unit)? = null
    var contentTypeChangeListener: ((ContentType, V) -> Unit)? = null
    var playCompletedListener: ((P) -> Unit)? = null
    var playerErrorListener: ((Player.PlayerException, VideoUniId, ContentType) -> Unit)? = null
    var playerAdErrorListener: ((Player.PlayerException, VideoUniId) -> Unit)? = null
    var playerPreparedListener: ((Unit) -> Unit)? = null

    private var playerViewFacade: PlayerViewFacade<P, V, E>? = null

    private var windowInsets: WindowInsetsCompat? = null

    private var layoutState: State? = null

    private var recommendationsListVisible: Boolean = false

    fun onNewPlayerController(
        parent: ViewGroup,
        playerController: CastableAdInsertionPlayerController,
        program: P,
        video: V,
        taskList: List<PlayerTask>
    ) {
        val context = parent.context
        // Each lambda wraps a listener property instead of passing the property's value. A
        // listener set to null later is then skipped, and a new one is picked up without
        // rebuilding the facade.
        val facade = PlayerViewFacade(
            context,
            playerController,
            program,
            video,
            videoListAdapter,
            recommendListAdapter,
            taskList,
            { listType ->
                bottomSheetExpandedListener?.invoke(listType)
            },
            { video, listType ->
                nextVideoButtonClickListener?.invoke(video, listType)
            },
            {
                scaleButtonClickListener?.invoke()
            },
            { url ->
                displayAdClickListener?.onAdClicked(url)
            },
            { url ->
                displayAdClickListener?.onIMarkClicked(url)
            },
            { visible ->
                controlVisibilityListener?.invoke(visible)
            },
            { contentType, video ->
                contentTypeChangeListener?.invoke(contentType, video)
            },
            { video ->
                playCompletedListener?.invoke(video)
            },
            { e, videoUniId, contentType ->
                playerErrorListener?.invoke(e, videoUniId, contentType)
            },
            { e, videoId ->
                playerAdErrorListener?.invoke(e, videoId)
            },
            {
                playerPreparedListener?.invoke(it)
            },
            { instreamAdChangeListener?.invoke(it) }
        )

        // Stored insets from an earlier setInset call are applied before the view is attached. If
        // none have arrived, the facade keeps its own default.
        windowInsets?.let { insets ->
            facade.setInset(insets)
        }
        // Taken from layoutState, so it is false until setLayoutState has supplied a state.
        facade.setFullscreen(isFullscreen)
        // The parent ends up holding only the new facade's view.
        parent.removeAllViews()
        parent.addView(facade.view)
        // Restores the last visibility requested through setRecommendationsListVisibility, which
        // defaults to false.
        facade.setRecommendationsListVisibility(recommendationsListVisible)
        // Called only after insets, fullscreen, attachment and visibility are set.
        facade.start()

        // From here on, the delegating members act on this facade.
        this.playerViewFacade = facade
    }

    val info: Player.Info?
        get() = playerViewFacade?.info

    fun suspend() {
        playerViewFacade?.suspend()
    }

    fun pause() {
        playerViewFacade?.pause()
    }

    val currentPlayerRatio: Float?
        get() = playerViewFacade?.currentPlayerRatio

    /**
     * The facade is left running. Its events still fire, but each lambda finds a null listener and
     * does nothing.
     */
    fun clearListeners() {
        bottomSheetExpandedListener = null
        nextVideoButtonClickListener = null
        videoListItemClickListener = null
        recommendListItemClickListener = null
        scaleButtonClickListener = null
        instreamAdChangeListener = null
        displayAdClickListener = null
        controlVisibilityListener = null
        contentTypeChangeListener = null
        playCompletedListener = null
        playerErrorListener = null
        playerAdErrorListener = null
        playerPreparedListener = null
    }

    /**
     * Stored insets, layout state and recommendation visibility survive this call and are reused
     * by the next onNewPlayerController.
     */
    fun clear() {
        playerViewFacade?.onCleared()
        playerViewFacade = null
    }

    /**
     * Reports false when there is no facade.
     */
    val isControlVisible: Boolean
        get() = playerViewFacade?.isControlVisible ?: false

    fun setInset(insets: WindowInsetsCompat) {
        windowInsets = insets
        playerViewFacade?.setInset(insets)
    }

    /**
     * Only stored. It changes fullscreen only for facades created later, through isFullscreen, and
     * a live facade must be updated with setFullscreen.
     */
    fun setLayoutState(state: State) {
        layoutState = state
    }

    fun setPlaybackParameters(maxBitrate: Int, speed: Float) {
        playerViewFacade?.setPlaybackParameters(maxBitrate, speed)
    }

    /**
     * Unlike insets, this value is not stored. A facade created afterwards uses isFullscreen
     * instead.
     */
    fun setFullscreen(fullscreen: Boolean) {
        playerViewFacade?.setFullscreen(fullscreen)
    }

    /**
     * Writes straight to the shared adapter, so it works with or without a facade.
     */
    fun setRecommnedList(list: List<Relation.Item>) {
        recommendListAdapter.setVideoList(list)
    }

    fun setVideoList(list: List<E>) {
        videoListAdapter.setVideoList(list)
    }

    fun setRecommendationsListVisibility(isVisible: Boolean) {
        recommendationsListVisible = isVisible
        playerViewFacade?.setRecommendationsListVisibility(isVisible)
    }

    /**
     * For example, with no layout state set, a new facade starts non-fullscreen.
     */
    val isFullscreen: Boolean
        get() = layoutState?.isFullscreen ?: false
}
