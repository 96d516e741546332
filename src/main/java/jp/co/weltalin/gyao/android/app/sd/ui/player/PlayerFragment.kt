/*
 * Hosts the video player screen: it builds two view models from the app's player subcomponent,
 * wires the player facade, the episode list adapter, the video info view and the toolbar menu, and
 * binds them to LiveData streams from viewModel2. Loading starts in onActivityCreated. Each
 * emission of program-and-video data asks for a player controller, which is attached to the player
 * container when it arrives. PlayerLayoutHandler reports full, landscape and portrait states, and
 * the fragment answers by moving the info container between a scroll view and the list. Lifecycle
 * hooks save playback info to two history stores, register a headset receiver that suspends
 * playback, and release the player and all subscriptions when the view goes away. The menu
 * callbacks read playerView and viewModel2, which are lateinit and set only in onActivityCreated.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import jp.co.weltalin.gyao.android.app.view.ErrorView
import jp.co.weltalin.gyao.android.app.ui.player.widget.info.VideoInfoView
import jp.co.weltalin.gyao.android.app.sd.ui.player.view.PlayerThumbnailView
import androidx.recyclerview.widget.RecyclerView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.widget.Toolbar
import android.widget.FrameLayout
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.app.MediaRouteDialogFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.snackbar.Snackbar
import com.smrtbeat.SmartBeat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection

import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.receiver.HeadsetEventReceiver
import jp.co.weltalin.gyao.android.app.sd.ui.SystemUiUtil
import jp.co.weltalin.gyao.android.app.sd.ui.player.layout.PlayerLayoutHandler
import jp.co.weltalin.gyao.android.app.sd.ui.player.layout.State
import jp.co.weltalin.gyao.android.app.sd.ui.player.log.PlayerLogger
import jp.co.weltalin.gyao.android.app.sd.ui.player.player.ContentType
import jp.co.weltalin.gyao.android.app.sd.ui.player.player.PlayerViewFacade
import jp.co.weltalin.gyao.android.app.sd.ui.player.restart.RestartHistoryStore
import jp.co.weltalin.gyao.android.app.sd.ui.player.service.LocalHistoryStore
import jp.co.weltalin.gyao.android.app.sd.ui.player.service.PlayerAppIndex
import jp.co.weltalin.gyao.android.app.sd.ui.player.view.PreDistributionView
import jp.co.weltalin.gyao.android.app.sd.ui.player.view.PromotionView
import jp.co.weltalin.gyao.android.app.track.CastLogger
import jp.co.weltalin.gyao.android.app.ui.player.PlayerFragmentListener
import jp.co.weltalin.gyao.android.app.ui.player.adapter.GyaoPlayerAdapter
import jp.co.weltalin.gyao.android.app.ui.player.adapter.PlayerDivider
import jp.co.weltalin.gyao.android.app.ui.player.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.app.ui.player.model.GyaoProgramAndVideo
import jp.co.weltalin.gyao.android.app.ui.player.model.GyapPlayerProgram
import jp.co.weltalin.gyao.android.app.ui.player.widget.info.VideoInfoViewGyaoProgram
import jp.co.weltalin.gyao.android.app.ui.player.widget.info.VideoInfoViewGyaoVideo
import jp.co.weltalin.gyao.android.app.ui.speed.PlaybackSpeedDialog
import jp.co.weltalin.gyao.android.app.ui.speed.PlaybackSpeedDialogFrom
import jp.co.weltalin.gyao.android.app.ui.videoquality.VideoQualityDialog
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors
import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.player.Player


import org.threeten.bp.OffsetDateTime

import retrofit2.HttpException

/**
 * Besides the Fragment callbacks, it implements onWindowFocusChanged for PlayerActivityListener,
 * since Fragment itself has no such callback. View lookups go through the private View extension
 * properties at the end of the file, always on requireView(), so they only work while the
 * fragment's view exists.
 */
class PlayerFragment : Fragment(), PlayerActivityListener {
    /**
     * Set only if the host context implements PlayerFragmentListener, and null otherwise. Every
     * use goes through ?., so navigation, action bar and share requests are silently dropped when
     * no listener is set.
     */
    internal var listener: PlayerFragmentListener? = null
    /**
     * Created near the end of onActivityCreated, after the observers are registered. That is still
     * in time for the video observer, because LiveData delivers values only once the view
     * lifecycle is started.
     */
    internal lateinit var localHistoryStore: LocalHistoryStore
    /**
     * Receives playback info in onStop and the current video in onNewData, and is reset with
     * setRestartHistory(null) in onDestroyView.
     */
    private lateinit var restartHistoryStore: RestartHistoryStore
    /**
     * A new receiver is created and registered on every onStart, and it is unregistered in onStop,
     * so each start/stop pair owns exactly one registration.
     */
    private lateinit var receiver: HeadsetEventReceiver
    /**
     * Created in onAttach, enabled in onStart, disabled in onStop and dropped in onDetach. Its
     * callback touches playerLayoutHandler, which exists only after onActivityCreated, and that
     * call comes before onStart enables the listener.
     */
    private var orientationListener: OrientationListener? = null
    internal lateinit var playerLayoutHandler: PlayerLayoutHandler
    /**
     * Read from resources on first access only. It needs the fragment to be attached, which holds
     * when onActivityCreated passes it to PlayerLayoutHandler.
     */
    private val tabletLazy by lazy { resources.getBoolean(R.bool.isTablet) }
    /**
     * The promotion from the latest onNewData. onLayoutChanged compares it with NONE, so a null
     * value also counts as a promotion and keeps the action bar shown.
     */
    private var playerPromotion: PlayerPromotion? = null
    /**
     * Non-null while a pre-distribution view sits in infoContainer. setPromotion clears it when
     * that view is removed. Its presence picks the log source for the info view's watch button and
     * makes the watch observer update its toggle.
     */
    private var preDistributionView: PreDistributionView? = null

    /**
     * Used here only to read the fullscreen flag and to receive layout state changes. All data
     * loading goes through viewModel2.
     */
    internal lateinit var viewModel: PlayerViewModel

    private lateinit var viewModel2: PlayerViewModel2
    /**
     * Assigned in onActivityCreated after PlayerLayoutHandler is built. The handler's listener
     * refers to it lazily, so that order is fine as long as no layout callback fires in between.
     */
    internal lateinit var playerView: PlayerViewFacade

    /**
     * At most one snackbar is kept. It is dismissed before being replaced, and also on pause, on
     * entering fullscreen and on every user watch toggle.
     */
    private var snackbar: Snackbar? = null

    /**
     * The four menu item fields stay null until onCreateOptionsMenu runs, so observers that fire
     * earlier skip their visibility updates through ?.
     */
    private var watchMenuItem: MenuItem? = null
    private var shareMenuItem: MenuItem? = null
    private var videoQualityMenuItem: MenuItem? = null
    private var playbackSpeedMenuItem: MenuItem? = null

    /**
     * Holds the cast-availability menu subscription and is cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds subscriptions to the current player controller's streams. It is cleared before each
     * new controller subscribes, so events from a released controller no longer reach the UI.
     */
    private val playerDisposables = CompositeDisposable()
    private var playerControllerDisposable: Disposable = Disposables.empty()
    /**
     * Replaced on each onStart and disposed in onStop, together with unregistering the receiver.
     */
    private var headsetStateDisposables: Disposable = Disposables.empty()

    /**
     * Mirrors the player's playlist-finished status from the status stream. onLayoutChanged uses
     * it to restore the replay overlay after a layout change.
     */
    var isPlayListFinished: Boolean = false

    /**
     * Owned by the fragment, so it outlives each view. That is why onDestroyView detaches it from
     * the RecyclerView and nulls its listeners.
     */
    private val adapter = GyaoPlayerAdapter()
    /**
     * Null when the build is for Amazon. It is also set to null in onStop, and every use is
     * null-safe.
     */
    private var playerAppIndex: PlayerAppIndex? = null
    /**
     * The ad list from the last episodesAndAd emission. It is passed to YJOmsdk.finishMeasurement
     * in onDestroyView, and stays empty if no list arrived.
     */
    private var yjNativeAdList: List<YJNativeAdData> = listOf()

    /**
     * Forwards orientation changes to the layout handler with false as the second argument, unlike
     * the fullscreen toggle path, which goes through toggleFullscreen.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? PlayerFragmentListener
        orientationListener = object : OrientationListener(context) {
            override fun onOrientationStateChanged(orientation: Int) {
                playerLayoutHandler.onConfigurationChanged(orientation, false)
            }
        }
    }

    override fun onDetach() {
        listener = null
        orientationListener = null
        super.onDetach()
    }

    /**
     * Without this, the framework does not call onCreateOptionsMenu, onPrepareOptionsMenu or
     * onOptionsItemSelected for this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_player, container, false)
    }

    /**
     * When the window regains focus while the player is fullscreen, the system bars are hidden and
     * made transparent again. Losing focus, or gaining it outside fullscreen, changes nothing.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (viewModel.isFullscreen()) {
                SystemUiUtil.hideSystemUi(requireActivity().window)
                SystemUiUtil.makeSystemUiTransparent(requireActivity().window)
            }
        }
    }

    /**
     * Used on API 21 and above. The insets are dispatched to the toolbar container's view tree and
     * also handed to the player facade, so both pad themselves the same way.
     */
    fun applyWindowInsets(insets: WindowInsetsCompat) {
        ViewCompat.dispatchApplyWindowInsets(requireView().toolbarContainer, insets)
        playerView.setInset(insets)
    }

    /**
     * The pre-Lollipop path. The player only gets a fullscreen flag instead of real insets.
     */
    fun applyInset(isFullscreen: Boolean) {
        playerView.setApplyInset(isFullscreen)
    }

    private fun toolbarApplyInset(isFullscreen: Boolean) {
        requireView().toolbarContainer.applyInset(isFullscreen)
    }

    /**
     * Order matters here: the view models are created and given the params before the cast
     * promotion, the layout handler and the listeners that use them. The loads start before the
     * observers are registered, and the stores are created last. If the fragment has no arguments,
     * nothing is set up and the lateinit fields stay unset, so it must be created through
     * newInstance.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val arguments = arguments ?: return
        val params = PlayerParams.fromBundle(arguments)

        (activity as? AppCompatActivity)?.setSupportActionBar(requireView().toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        // Both view models come from one factory and are scoped to this fragment, so they survive
        // configuration changes while the fragment instance is retained.
        val factory = GyaoApplication.appComponent(requireContext())
            .playerSubcomponentBuilder()
            .build()
            .viewModelFactory()
        viewModel = ViewModelProviders.of(this, factory).get(PlayerViewModel::class.java)
        viewModel2 = ViewModelProviders.of(this, factory).get(PlayerViewModel2::class.java)
        // The params must be set before the load calls further down, which presumably read them.
        viewModel2.setPlayerParams(params)

        if (!GyaoApplication.isAmazon()) {
            playerAppIndex = PlayerAppIndex(requireContext())
        }
        // Must follow the viewModel2 assignment, because the cast promotion buttons and visibility
        // observer use it.
        setupCastPromotion()

        playerLayoutHandler = PlayerLayoutHandler(
            activity = requireActivity(),
            container = requireView().constraintLayout,
            isTablet = isTablet,
            logger = viewModel2.logger,
            listener = object : PlayerLayoutHandler.Listener {
                override fun onLayoutChanged(
                    state: State,
                    orientationChanged: Boolean,
                    fullscreenChanged: Boolean
                ) {
                    // Each step below runs on every layout change. The per-state branch then
                    // applies changes only when the orientation or fullscreen mode actually
                    // changed.
                    SmartBeat.log("playerLayout:" + state)
                    // Re-applies the replay overlay from isPlayListFinished, so a relayout keeps
                    // it only while the playlist is finished.
                    requireView().againWrapper.visibility = if (isPlayListFinished) View.VISIBLE else View.GONE

                    // Below API 21 the fullscreen flag is applied directly to the player and
                    // toolbar. On newer devices the host supplies insets for the state, and a null
                    // result, or no listener, leaves the insets untouched.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                        applyInset(state.isFullscreen())
                        toolbarApplyInset(state.isFullscreen())
                    } else {
                        listener?.windowInsets(state.isFullscreen())?.apply {
                            applyWindowInsets(this)
                        }
                    }

                    // The action bar stays visible while player controls are showing or any
                    // promotion other than NONE is set. Example: controls hidden and
                    // playerPromotion null gives null != NONE, so showActionBar is still called.
                    if (playerView.isControlVisible() || playerPromotion != PlayerPromotion.NONE) {
                        listener?.showActionBar()
                    } else {
                        listener?.hideActionBar()
                    }
                    // Both view models are told the new state before the per-state view work
                    // below.
                    viewModel2.setPlayerState(state)
                    viewModel.setLayoutState(state)
                    when (state) {
                        // Only the transition into fullscreen switches the player and drops the
                        // snackbar. Repeated FULL callbacks with fullscreenChanged false do
                        // nothing here.
                        State.FULL -> {
                            if (fullscreenChanged) {
                                playerView.setFullscreen(true)

                                snackbar?.dismiss()
                                snackbar = null
                            }
                        }
                        // Landscape work runs on every callback, not only when the orientation
                        // changes. The player container is shown only when videoValue is non-null
                        // and playable, and the info container is moved into the scroll view if it
                        // lives elsewhere.
                        State.LAND -> {
                            if (fullscreenChanged) {
                                playerView.setFullscreen(false)
                            }
                            requireView().playerContainer.visibility = if (viewModel2.videoValue?.isPlayable == true) View.VISIBLE else View.GONE
                            requireView().videoInfoView.setAlwaysExpand(true)
                            // Moving the container can fail, for example if addView finds a parent
                            // still attached. Such failures are logged and swallowed so the layout
                            // change still finishes.
                            try {
                                if (requireView().infoContainer.parent != requireView().scrollView) {
                                    setInfoContainerIntoScrollView()
                                }
                            } catch (e: Exception) {
                                SmartBeat.log("playerLayout: setInfoContainerIntoScrollView - " + e.message)
                            }
                            requireView().videoInfoView.requestLayout()
                        }
                        // Unlike landscape, portrait moves the info container back into the list
                        // and resets expansion only when the orientation changed. A
                        // fullscreen-to-portrait change with the same orientation only updates the
                        // player's fullscreen flag.
                        State.PORT -> {
                            if (fullscreenChanged) {
                                playerView.setFullscreen(false)
                            }
                            if (orientationChanged) {
                                requireView().playerContainer.visibility = if (viewModel2.videoValue?.isPlayable == true) View.VISIBLE else View.GONE
                                requireView().videoInfoView.setAlwaysExpand(false)
                                try {
                                    if (requireView().infoContainer.parent != requireView().recyclerView) {
                                        setInfoContainerIntoRecyclerView()
                                    }
                                } catch (e: Exception) {
                                    SmartBeat.log("playerLayout: setInfoContainer - " + e.message)
                                }
                                requireView().videoInfoView.requestLayout()
                            }
                        }
                    }
                }
            }
        )

        // The current controller is released before the view model is asked for the new video, so
        // two controllers never play at once.
        adapter.setOnGyaoEpisodeVideoClickedListener { gyaoEpisodeVideoItem ->
            playerView.releasePlayerController()
            viewModel2.onNewVideoByUser(gyaoEpisodeVideoItem)
        }
        adapter.setOnRelationItemClickedListener { relationItem ->
            viewModel2.onNewProgramByUser(relationItem)
        }
        adapter.setOnAdClickedListener { url ->
            viewModel2.openAd(url)
        }
        adapter.setOnIMarkClickedListener { link ->
            viewModel2.route(link)
        }
        // Returns the watch state the button should show. If logged in, it flips the item's state
        // and sends the update. If logged out, it starts login and returns the old state. If the
        // item has no id, nothing is sent and the old state is returned. Example: isWatch false,
        // logged in, gives true.
        adapter.setOnWatchButtonClickedListener { relationItem ->
            var watch = relationItem.isWatch
            val newWatch = watch.not()
            relationItem.item.id?.let {
                if (viewModel2.authManager.isLogin()) {
                    watch = newWatch
                    relationItem.setWatch(watch)
                    viewModel2.updateRelationWatch(it, newWatch)
                } else {
                    viewModel2.loginByWatchOfRelation(it)
                }
            }
            watch
        }


        // The item animator is turned off, so adapter updates such as watch toggles redraw items
        // in place without change animations.
        requireView().recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PlayerFragment.context)
            addItemDecoration(PlayerDivider(requireContext()))
            setBackgroundColor(Color.WHITE)
            itemAnimator = null

            adapter = this@PlayerFragment.adapter
        }

        requireView().videoInfoView.apply {
            setWatchClickListener {
                // A watch tap is logged as coming from the promotion info while a pre-distribution
                // view is present, and from the plain info otherwise.
                val from = if (preDistributionView == null) PlayerLogger.From.INFO else PlayerLogger.From.PROMOTION_INFO
                // As with the list's watch button, the returned value is the new state only after
                // a logged-in toggle. A logged-out user gets the unchanged state and a login flow.
                var watch = viewModel2.isWatch()
                val newWatch = watch.not()
                if (viewModel2.authManager.isLogin()) {
                    toggleWatch(newWatch, from)
                    watch = newWatch
                } else {
                    loginByWatch(from)
                }
                watch
            }
            setVideoQualityButtonClickListener {
                val from = PlayerLogger.From.INFO
                showVideoQualityDialog(from)
            }
            setPlaybackSpeedButtonListener {
                showPlaybackSpeedDialog(PlaybackSpeedDialogFrom.VIDEO_INFO)
            }
            setShareButtonClickListener {
                val from = PlayerLogger.From.INFO
                requestShare(from)
            }
            setBannerClickListener { url ->
                viewModel2.route(url)
            }
            setPlayerCommerceBannerClickListener { playerCommerce ->
                viewModel2.handlePlayerCommerceBanner(playerCommerce)
            }
        }

        // 動画再生部分
        playerView = PlayerViewFacade(
            context = requireContext(),
            listClickListener = {
                viewModel2.sendPlayerVideoListEvent("show")
            },
            nextClickListener = { gyaoEpisodeVideoItem ->
                viewModel2.sendPlayerVideoListEvent("next")

                playerView.releasePlayerController()
                viewModel2.setDisruptedPlayerInfo(null)
                viewModel2.setNewVideo(gyaoEpisodeVideoItem.video.videoUniId)
            },
            videoClickListener = { gyaoEpisodeVideoItem ->
                playerView.releasePlayerController()

                viewModel2.setDisruptedPlayerInfo(null)
                viewModel2.setNewVideo(gyaoEpisodeVideoItem.video.videoUniId)
                viewModel2.sendPlayerVideoListEvent("click", gyaoEpisodeVideoItem.ult?.pos)
            })
        // The handler toggles fullscreen and reports back through onLayoutChanged, where the FULL
        // branch switches the player.
        playerView.setScaleButtonClickListener(View.OnClickListener {
            playerLayoutHandler.toggleFullscreen()
        })
        playerView.setAdClickListener { url ->
            listener?.openExternal(url)
        }
        // Control visibility drives the action bar directly and is also passed to the layout
        // handler.
        playerView.setControlVisibilityListener { visible ->
            if (visible) {
                listener?.showActionBar()
            } else {
                listener?.hideActionBar()
            }
            playerLayoutHandler.onPlayerControllerVisibilityChanged(visible)
        }
        // Consumes every touch on the thumbnail, so taps never reach views beneath it.
        requireView().thumbnail.setOnTouchListener { _, _ ->
            // nop
            true
        }

        // Replays from the first episode when firstIfMultiple returns one. Because also returns
        // its receiver, the elvis branch runs only when firstIfMultiple is null, and then the same
        // video is reloaded. Nothing happens if the episodes are not loaded, but the overlay is
        // hidden either way.
        requireView().againButton.setOnClickListener {
            requireView().againWrapper.visibility = View.GONE
            viewModel2.episodesValue?.also { episodes ->
                episodes.firstIfMultiple()?.also {
                    viewModel2.setNewVideo(it)
                } ?: viewModel2.videoValue?.sameVideo?.also {
                    viewModel2.setNewVideo(it)
                }
            }
        }

        // These loads start before the observers below are registered. Their results still arrive,
        // because LiveData delivers the latest value to an observer once it becomes active.
        viewModel2.loadPlaybacks()
        viewModel2.loadProgram()
        viewModel2.loadWatch()
        viewModel2.loadVideo()

        // PROGRAM
        viewModel2.program.observe(
            viewLifecycleOwner,
            Observer {
                // The progress bar and info container are exclusive. An error only hides the
                // progress bar and leaves the info container empty of new program data.
                when (it) {
                    Status.Loading -> {
                        requireView().progressBar.visibility = View.VISIBLE
                        requireView().infoContainer.visibility = View.GONE
                    }
                    is Status.Success -> {
                        requireView().progressBar.visibility = View.GONE
                        requireView().infoContainer.visibility = View.VISIBLE

                        it.data.also {
                            adapter.setProgram(it)
                            requireView().videoInfoView.bindProgram(VideoInfoViewGyaoProgram(it))
                        }
                    }
                    is Status.Error -> {
                        requireView().progressBar.visibility = View.GONE
                        requireView().infoContainer.visibility = View.VISIBLE
                    }
                }
            }
        )

        // WATCH
        viewModel2.watch.observe(
            viewLifecycleOwner,
            Observer {
                // A filled heart when watched, an outlined heart with a plus when not. The icon is
                // skipped if the menu has not been created yet.
                watchMenuItem?.icon = ContextCompat.getDrawable(
                    requireContext(),
                    if (it) R.drawable.ic_heart_white_vector else R.drawable.ic_heart_plus_border_white_vector
                )
                requireView().videoInfoView.setWatch(it)

                // Keeps the pre-distribution toggle in step with the watch state whenever one is
                // shown.
                preDistributionView?.setIsWatch(it)
            }
        )

        // RELATION'S WATCH
        viewModel2.relationWatch.observe(
            viewLifecycleOwner,
            Observer {
                adapter.updateWatch(it.programUniId, it.isWatch)
            }
        )

        viewModel2.showSnackbar.observe(
            viewLifecycleOwner,
            Observer {
                // The event is consumed after showing, so re-observing, for example after a view
                // recreation, does not show the snackbar again.
                if (it != null) {
                    showWatchSnackBarIfNeeded(it)
                    viewModel2.consumeShowSnackbar()
                }
            }
        )

        // VIDEO
        viewModel2.video.observe(
            viewLifecycleOwner,
            Observer { status ->
                when (status) {
                    Status.Loading -> {
                        // nop
                    }
                    is Status.Success -> {
                        val data = status.data
                        val video = data.video
                        val isPlayable = data.isPlayable

                        // The start position is stored before the player gets the new video id
                        // below, so playback can start from the last played position.
                        localHistoryStore.setStartPosition(video.lastPlayedPosition.value)

                        // notify video
                        requireView().videoInfoView.bindVideo(VideoInfoViewGyaoVideo(video))
                        adapter.setCurrentVideoUniId(data.video.videoUniId)
                        playerView.setVideo(status.data.video.videoUniId)
                        requireView().playerContainer.visibility = if (isPlayable.not()) View.GONE else View.VISIBLE
                        requireView().againWrapper.visibility = View.GONE
                        requireView().thumbnail.setImages(video.images)
                        // Exactly one of the two cast menu entries is removed: the real cast
                        // button when external playback is not permitted, and the disabled
                        // placeholder otherwise.
                        if (video.externalPlaybackPermission.value.not()) {
                            requireView().toolbar.menu.removeItem(R.id.action_cast)
                        } else {
                            requireView().toolbar.menu.removeItem(R.id.not_action_cast)
                        }
                        // Quality and speed items are shown only for playable videos. Speed is
                        // also disabled when the video does not allow speed changes.
                        videoQualityMenuItem?.isVisible = isPlayable
                        playbackSpeedMenuItem?.isVisible = isPlayable
                        playbackSpeedMenuItem?.isEnabled = video.canChangePlaybackSpeed()

                        // Tells the layout handler whether there is playable content, which can
                        // trigger onLayoutChanged.
                        playerLayoutHandler.onNewContent(isPlayable)
                    }
                    is Status.Error -> {
                        // On a load error the player area is hidden, the toolbar becomes a solid
                        // visible bar, and watch and share stay available. An HTTP 404 shows the
                        // expired message, and any other error is mapped through
                        // GyaoNetworkErrors.
                        val throwable = status.throwable
                        playerLayoutHandler.onNewContent(false)
                        requireView().errorView.visibility = View.VISIBLE
                        requireView().playerContainer.visibility = View.GONE
                        requireView().againWrapper.visibility = View.GONE
                        requireView().toolbar.visibility = View.VISIBLE
                        requireView().toolbar.setBackgroundColor(Color.BLACK)
                        listener?.showActionBar()
                        watchMenuItem?.isVisible = true
                        shareMenuItem?.isVisible = true
                        if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                            // この動画は配信が終了しました。
                            requireView().errorView.bindMessage(R.string.player_expired_error_message)
                        } else {
                            requireView().errorView.bind(GyaoNetworkErrors.from(throwable))
                        }
                    }
                }
            }
        )

        viewModel2.programVideo.observe(
            viewLifecycleOwner,
            Observer {
                // Each program-and-video emission loads the commerce banner for the current time,
                // requests a player controller, and then updates the promotion and history state
                // in onNewData.
                it.also {
                    val programUniId = it.program.programUniId
                    val now = OffsetDateTime.now()
                    viewModel2.loadPlayerCommerce(programUniId, now)

                    viewModel2.loadPlayerController(it)

                    onNewData(it)
                }
            }
        )

        viewModel2.playerCommerce.observe(
            viewLifecycleOwner,
            Observer {
                requireView().videoInfoView.bindPlayerCommerceBanner(it)
            }
        )

        // A non-null controller is attached and then unloaded in the view model, so the same
        // controller is not attached again when LiveData redelivers its value.
        viewModel2.playerController.observe(
            viewLifecycleOwner,
            Observer { controller ->
                controller?.let {
                    onNewPlayerController(it)
                    viewModel2.unloadPlayerController()
                }
            }
        )

        // The pair is destructured into the episode list and the native ad list. The ad list is
        // kept for finishing ad measurement on destroy.
        viewModel2.episodesAndAd.observe(
            viewLifecycleOwner,
            Observer { (episodes, yjNativeAdList) ->
                this.yjNativeAdList = yjNativeAdList
                adapter.setEpisodesAndAd(
                    episodesType = episodes,
                    yjNativeAdList = yjNativeAdList,
                    layoutManager = requireView().recyclerView.layoutManager as LinearLayoutManager
                )
                // The list is reset to the top on each new episode set, and the player's video
                // list and title are updated to match.
                requireView().recyclerView.scrollToPosition(0)

                playerView.setVideoList(episodes)
                viewModel2.programValue?.also {
                    playerView.setTitle(it.title)
                }
            }
        )

        localHistoryStore = LocalHistoryStore(requireContext())
        restartHistoryStore = RestartHistoryStore(requireContext())

        viewModel2.sendLog(params)
    }

    /**
     * The adapter gives up the container first, then the container is detached from its current
     * parent and added to the scroll view. A view may have only one parent, so addView would throw
     * if the detach step were skipped.
     */
    private fun setInfoContainerIntoScrollView() {
        adapter.setInfoContainer(null)
        (requireView().infoContainer.parent as? ViewGroup)?.let {
            it.removeView(requireView().infoContainer)
        }
        requireView().scrollView.addView(requireView().infoContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * The order is the reverse of the scroll-view move: detach first, then hand the container to
     * the adapter as list content, then scroll to the top so it is visible.
     */
    private fun setInfoContainerIntoRecyclerView() {
        (requireView().infoContainer.parent as? ViewGroup)?.let {
            it.removeView(requireView().infoContainer)
        }
        adapter.setInfoContainer(requireView().infoContainer)
        requireView().recyclerView.scrollToPosition(0)
    }

    override fun onStart() {
        super.onStart()

        // Shows a notification-kind snackbar on each start when the view model decides one is
        // needed; see showWatchSnackBarIfNeeded.
        showWatchSnackBarIfNeeded(FavoriteSnackbar.Kind.NOTIFICATION)

        orientationListener?.enable()

        viewModel2.startObservePlayerAdError(this)

        viewModel2.sendPageView()

        // Listens for wired headset plug events and Bluetooth headset connection changes. Only a
        // disconnect, an emitted false, suspends the player, and a connect is ignored.
        receiver = HeadsetEventReceiver()
        IntentFilter().apply {
            addAction("android.intent.action.HEADSET_PLUG")
            addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
        }.also {
            context?.registerReceiver(receiver, it)
        }
        headsetStateDisposables = receiver.headsetConnectedEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.not()) {
                    playerView.suspend()
                }
            }
    }

    override fun onResume() {
        super.onResume()

        // A fixed screen-name log is sent on every resume, not only on the first one.
        viewModel2.sendReproLog("【画面】コンテンツ詳細")
    }

    /**
     * Playback info, if the player has any, goes to the local history store before the fragment
     * pauses, and any snackbar is closed.
     */
    override fun onPause() {
        playerView.getInfo()?.also {
            localHistoryStore.save(it)
        }

        snackbar?.dismiss()
        snackbar = null
        super.onPause()
    }

    /**
     * Restart history is saved from the player info before suspend is called. The app index
     * session is ended and the headset receiver is unregistered, which matches the registration in
     * onStart.
     */
    override fun onStop() {
        orientationListener?.disable()

        playerView.getInfo()?.also {
            restartHistoryStore.save(it)
        }
        playerView.suspend()

        playerAppIndex?.end()
        playerAppIndex = null

        context?.unregisterReceiver(receiver)
        headsetStateDisposables.dispose()

        super.onStop()
    }

    /**
     * The adapter outlives the view, so its listeners, which capture this fragment, are nulled and
     * it is detached from the RecyclerView.
     */
    override fun onDestroyView() {
        adapter.setOnGyaoEpisodeVideoClickedListener(null)
        adapter.setOnRelationItemClickedListener(null)
        adapter.setOnAdClickedListener(null)
        adapter.setOnIMarkClickedListener(null)
        adapter.setOnWatchButtonClickedListener(null)
        requireView().recyclerView.adapter = null

        // The view model receives the current player info before the player is released below.
        viewModel2.clearPlayerController(playerView.getInfo())

        // The player view is removed from its container and its listeners are cleared before
        // release, and then both subscription groups are ended.
        requireView().playerContainer.removeAllViews()
        playerView.setAdClickListener(null)
        playerView.setControlVisibilityListener(null)
        playerView.release()
        playerDisposables.clear()
        playerControllerDisposable.dispose()

        disposables.clear()

        // Clears the restart history when the view goes away, after onStop has saved to it.
        restartHistoryStore.setRestartHistory(null)

        YJOmsdk.finishMeasurement(yjNativeAdList)

        super.onDestroyView()
    }

    /**
     * Episodes are loaded only on the first data, while episodesValue is still null. The page view
     * and impression sent right after may therefore get null episodes on that first pass.
     */
    private fun onNewData(newData: GyaoProgramAndVideo) {
        val video = newData.video
        playerPromotion = newData.promotion

        if (viewModel2.episodesValue == null) {
            viewModel2.loadEpisodesAndAd(newData)
        }

        viewModel2.sendPageViewAndImpression(newData, viewModel2.episodesValue)

        // Any running app index session is ended before a new one starts for this video, so
        // sessions never overlap.
        playerAppIndex?.end()
        playerAppIndex?.start(video.videoUniId, video.title)

        localHistoryStore.setVideo(video)
        restartHistoryStore.setVideo(video)

        setPromotion(newData.promotion, newData.program, video)
    }

    /**
     * Removes the promotion and pre-distribution views left from the last call, then adds the one
     * this promotion needs at index 0 of infoContainer. Any other value, including NONE and null,
     * only makes the toolbar transparent.
     */
    private fun setPromotion(promotion: PlayerPromotion?, program: GyapPlayerProgram, video: GyaoPlayerVideo?) {
        SmartBeat.log("playerPromotion:" + promotion)
        // Matching indexes are removed from highest to lowest, so earlier removals do not shift
        // later ones. Example: children [PromotionView, other, PreDistributionView] match [0, 2],
        // which are removed as 2 then 0.
        val infoContainer = requireView().infoContainer
        (0 until infoContainer.childCount).filter { i ->
            infoContainer.getChildAt(i).let { it is PromotionView || it is PreDistributionView }
        }.reversed().forEach { i ->
            if (infoContainer.getChildAt(i) is PreDistributionView) {
                preDistributionView = null
            }
            infoContainer.removeViewAt(i)
        }

        when (promotion) {
            PlayerPromotion.NOT_PURCHASED,
            PlayerPromotion.Y_PREMIUM_NOT_PURCHASED -> {
                requireView().toolbar.setBackgroundColor(Color.BLACK)
                listener?.showActionBar()
                watchMenuItem?.isVisible = true
                shareMenuItem?.isVisible = true

                val promotionView = context?.let {
                    PromotionView(it).apply {
                        val isLogin = viewModel2.authManager.isLogin()
                        val images = program.images
                        // The purchase branches need a non-null video, and the !! throws if there
                        // is none.
                        val expirationDate = video!!.expirationDate
                        val videoType = video.videoType
                        bindStore(isLogin, images, expirationDate, videoType)
                        setLoginButtonClickListener {
                            login()
                        }
                        setMainButtonClickListener {
                            openPurchasePage()
                        }
                    }
                }
                // Index 0 places the promotion above all other info content.
                infoContainer.addView(promotionView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

                // Scrolls whichever container currently holds the info, the scroll view in
                // landscape or the list otherwise, so the promotion is visible.
                if (requireView().scrollView.visibility == View.VISIBLE) {
                    requireView().scrollView.scrollY = 0
                } else {
                    requireView().recyclerView.scrollToPosition(0)
                }
            }
            PlayerPromotion.COMING_SOON -> {
                requireView().toolbar.setBackgroundColor(Color.BLACK)
                listener?.showActionBar()
                watchMenuItem?.isVisible = true
                shareMenuItem?.isVisible = true

                preDistributionView = context?.let {
                    PreDistributionView(it).apply {
                        val isWatch = viewModel2.isWatch()
                        val images = program.images
                        val startDate = video!!.startDate
                        bind(isWatch = isWatch, images = images, startDate = startDate, promotion = promotion)

                        // A logged-in user's toggle is sent as the new watch state. For a
                        // logged-out user the toggle is unchecked again and login starts.
                        setWatchButtonClickListener { toggleButton ->
                            if (viewModel2.authManager.isLogin()) {
                                toggleWatch(toggleButton.isChecked, PlayerLogger.From.PROMOTION_PLAYER)
                            } else {
                                toggleButton.isChecked = false
                                loginByWatch(PlayerLogger.From.PROMOTION_PLAYER)
                            }
                        }
                    }
                }
                infoContainer.addView(preDistributionView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

                if (requireView().scrollView.visibility == View.VISIBLE) {
                    requireView().scrollView.scrollY = 0
                } else {
                    requireView().recyclerView.scrollToPosition(0)
                }
            }

            // These cases show a pre-distribution view without a start date and mark the info view
            // as having no video.
            PlayerPromotion.VIDEO_NOT,
            PlayerPromotion.PROGRAM_NOT_YET,
            PlayerPromotion.PROGRAM_EXPIRED -> {
                requireView().toolbar.setBackgroundColor(Color.BLACK)
                listener?.showActionBar()
                watchMenuItem?.isVisible = true
                shareMenuItem?.isVisible = true
                bindPromotion(promotion, program)
                requireView().videoInfoView.bindVideoNotFound(program)
            }

            else -> {
                requireView().toolbar.setBackgroundResource(R.color.transparent)
            }
        }
    }

    /**
     * Works like the coming-soon branch but passes no start date. The toolbar changes are left to
     * the caller.
     */
    private fun bindPromotion(promotion: PlayerPromotion?, program: GyapPlayerProgram) {
        preDistributionView = context?.let {
            PreDistributionView(it).apply {
                val isWatch = viewModel2.isWatch()
                val images = program.images
                bind(isWatch = isWatch, images = images, startDate = null, promotion = promotion)

                setWatchButtonClickListener { toggleButton ->
                    if (viewModel2.authManager.isLogin()) {
                        toggleWatch(toggleButton.isChecked, PlayerLogger.From.PROMOTION_PLAYER)
                    } else {
                        toggleButton.isChecked = false
                        loginByWatch(PlayerLogger.From.PROMOTION_PLAYER)
                    }
                }
            }
        }

        requireView().infoContainer.addView(preDistributionView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        if (requireView().scrollView.visibility == View.VISIBLE) {
            requireView().scrollView.scrollY = 0
        } else {
            requireView().recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Replaces the active controller. The old one is released before the new one is set, the
     * player view is put alone in the container, it is activated before start, and the old
     * subscriptions are cleared before new ones are added.
     */
    internal fun onNewPlayerController(controller: CastableAdInsertionPlayerController) {
        isPlayListFinished = false

        playerView.releasePlayerController()
        playerView.setPlayerController(controller)

        requireView().playerContainer.removeAllViews()
        requireView().playerContainer.addView(playerView.view)
        playerView.activate()
        playerView.start()

        playerDisposables.clear()

        // A playback error shows the error message, hides the player and logs the error if a video
        // is loaded.
        playerView.errorObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // この動画の再生に失敗しました。
                requireView().errorView.visibility = View.VISIBLE
                requireView().errorView.bindMessage(R.string.player_error_message)

                requireView().playerContainer.visibility = View.GONE
                viewModel2.videoValue?.video?.also { video ->
                    viewModel2.sendViewError(video, it)
                }
            }.addTo(playerDisposables)
        // Ad errors are logged only when the current video id is known. No schedulers are set, so
        // this runs on whatever thread emits.
        playerView.adErrorObservable().subscribe { error ->
            viewModel2.videoValue?.video?.videoUniId?.also { videoUniId ->
                viewModel2.sendAdErrorLog(error, videoUniId)
            }
        }.addTo(playerDisposables)

        // A status passes when the controls are hidden, the player is buffering, or an ad is
        // playing. Example: main content playing with controls visible is filtered out, leaving
        // keepScreenOn and the overlay as they were.
        playerView.statusObservable()
            .filter {
                !playerView.isControlVisible() || it == Player.Status.BUFFERING || playerView.isAd()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The screen stays on unless playback is paused, the playlist is finished, or the
                // status is ERROR.
                requireView().playerContainer.keepScreenOn =
                    !(playerView.isPaused() || playerView.isPlayListFinished() || it == Player.Status.ERROR)
                if (playerView.isPlayListFinished()) {
                    requireView().againWrapper.visibility = View.VISIBLE
                    isPlayListFinished = true
                } else {
                    requireView().againWrapper.visibility = View.GONE
                    isPlayListFinished = false
                }
            }.addTo(playerDisposables)

        // Playback speed is enabled only during main content whose video allows speed changes. Ads
        // and cast playback always disable it.
        playerView.contentTypeObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    ContentType.MAIN -> {
                        if (viewModel2.videoValue?.video?.canChangePlaybackSpeed() == true) {
                            requireView().videoInfoView.setPlaybackSpeedEnabled(true)
                        } else {
                            requireView().videoInfoView.setPlaybackSpeedEnabled(false)
                        }
                    }
                    ContentType.AD,
                    ContentType.CAST -> {
                        requireView().videoInfoView.setPlaybackSpeedEnabled(false)
                    }
                }
            }.addTo(playerDisposables)
    }

    /**
     * Does nothing without loaded program data. The video id may be null when no video is loaded.
     */
    private fun login() {
        val video = viewModel2.videoValue?.video
        val videoUniId = video?.videoUniId
        viewModel2.programValue?.also {
            viewModel2.sendClickLoginLog()

            listener?.login(
                programUniId = it.programUniId,
                videoUniId = videoUniId
            )
        }
    }

    private fun loginByWatch(from: PlayerLogger.From) {
        viewModel2.programValue?.also {
            viewModel2.loginByWatch(it, from)
        }
    }

    /**
     * Requires a loaded video id. The log and the purchase page request are both skipped without
     * one.
     */
    private fun openPurchasePage() {
        val video = viewModel2.videoValue?.video
        val videoUniId = video?.videoUniId
        videoUniId?.also {
            viewModel2.sendClickPurchasePageLog()

            listener?.openPurchasePage(videoUniId)
        }
    }

    /**
     * Any current snackbar is dismissed first. makeWatchSnackbar may return null, and then nothing
     * is shown.
     */
    private fun showWatchSnackBarIfNeeded(kind: FavoriteSnackbar.Kind) {
        snackbar?.dismiss()
        snackbar = viewModel2.makeWatchSnackbar(
            kind,
            requireView().constraintLayout
        )
        snackbar?.show()
    }

    /**
     * After a quality is chosen it is saved. If both player info and the same video are available,
     * the info is handed to the view model and the same video is reloaded so the new quality takes
     * effect. The event is logged either way.
     */
    fun showVideoQualityDialog(from: PlayerLogger.From) {
        context?.also {
            val prefs = viewModel2.videoPlayerParameter
            val qualityLine = prefs.videoQualityLine
            val defaultSelected = prefs.videoQuality(qualityLine)
            VideoQualityDialog(it, qualityLine, defaultSelected) { quality ->
                prefs.saveVideoQuality(qualityLine, quality)

                val playerControllerInfo = playerView.getInfo()
                val video = viewModel2.videoValue?.sameVideo

                if (playerControllerInfo != null && video != null) {
                    viewModel2.setDisruptedPlayerInfo(playerControllerInfo)
                    viewModel2.setNewVideo(video)
                }

                viewModel2.sendVideoQualityEventLog(qualityLine, quality, from)
            }.apply {
                // The dialog window is made non-focusable and copies the activity's system UI
                // flags before showing, then becomes focusable once shown, so opening it does not
                // bring back hidden system bars.
                window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                window?.decorView?.apply {
                    systemUiVisibility = requireActivity().window.decorView.systemUiVisibility
                }

                setOnShowListener {
                    window?.also { window ->
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    }
                }
            }.show()
        }
    }

    /**
     * The chosen speed is applied to the player with the saved maximum bitrate and then saved.
     */
    fun showPlaybackSpeedDialog(from: PlaybackSpeedDialogFrom) {
        val videoPlayerParameter = viewModel2.videoPlayerParameter

        PlaybackSpeedDialog(
            context = requireContext(),
            playbackSpeed = videoPlayerParameter.playbackSpeed,
            from = from
        ) { playbackSpeed ->
            playerView.setPlaybackParameters(
                videoPlayerParameter.maxBitrate,
                playbackSpeed.speed
            )
            videoPlayerParameter.savePlaybackSpeed(playbackSpeed)
        }.show()
    }

    /**
     * Video fields are preferred, with program fields as the fallback. Example: with a program but
     * no video, the id, title and URL all come from the program. Nothing happens without a
     * program.
     */
    fun requestShare(from: PlayerLogger.From) {
        val video = viewModel2.videoValue?.video
        viewModel2.programValue?.also {
            val id = video?.videoUniId?.value() ?: it.programUniId.value()
            val title = video?.title?.value ?: it.title.value
            val url = video?.webUrl?.value ?: it.webUrl.value

            viewModel2.sendShareEventLog(id, from)

            listener?.requestShare(
                title = title,
                url = url,
                from = from
            )
        }
    }

    /**
     * The menu items are cached for later visibility updates, and the cast button logs a dialog
     * event when tapped. combineLatest emits only after both sources have emitted, and the
     * doOnNext updates visibility on every content type change, even before cast availability is
     * known.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.player, menu)
        watchMenuItem = menu.findItem(R.id.action_favorite)
        videoQualityMenuItem = menu.findItem(R.id.action_video_quality)
        playbackSpeedMenuItem = menu.findItem(R.id.action_playback_speed)
        shareMenuItem = menu.findItem(R.id.action_share)

        val notCastMenuItem = menu.findItem(R.id.not_action_cast)
        val castMenuItem = menu.findItem(R.id.action_cast)

        context?.also {
            viewModel2.addMediaRouteButton(menu, R.id.action_cast)?.apply {
                actionView?.let { actionView ->
                    if (actionView is MediaRouteButton) {
                        actionView.setOnClickListener {
                            activity?.let {
                                CastLogger(it).sendDialogDisplayedEvent(CastLogger.Scene.PLAYER, viewModel2.isCastConnected())
                            }
                        }
                    }
                }
            }
        }

        Observable.combineLatest(
            viewModel2.loadCastAvailable(),
            playerView.contentTypeObservable()
                .doOnNext {
                    watchMenuItem?.isVisible = it.needActionItem
                    videoQualityMenuItem?.isVisible = it.needActionItem
                    playbackSpeedMenuItem?.isVisible = (it == ContentType.MAIN)
                    shareMenuItem?.isVisible = it.needActionItem
                    notCastMenuItem?.isVisible = it.needActionItem
                },
            BiFunction<Boolean, ContentType, Boolean> { castAvailable, _ -> castAvailable }
        )
            .subscribe { castAvailable ->
                castMenuItem?.isVisible = castAvailable

                // The disabled placeholder cast icon shows a connected state when a cast session
                // exists.
                val notCastIconRes = if (viewModel2.isCastConnected()) {
                    R.drawable.ic_cast_connected_grey_vector
                } else {
                    R.drawable.ic_cast_grey_vector
                }
                notCastMenuItem?.setIcon(notCastIconRes)
                notCastMenuItem?.isVisible = castAvailable

                viewModel2.setCastAvailable(castAvailable)
            }
            .addTo(disposables)
    }

    /**
     * Visibility is recomputed from the player's current content type each time the menu is
     * prepared. The placeholder cast item is always disabled, so it works only as an icon.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val needActionItem = playerView.contentType().needActionItem
        watchMenuItem?.isVisible = needActionItem
        videoQualityMenuItem?.isVisible = needActionItem
        playbackSpeedMenuItem?.isVisible = (playerView.contentType() == ContentType.MAIN)
        shareMenuItem?.isVisible = needActionItem

        val notCastMenuItem = menu?.findItem(R.id.not_action_cast)
        notCastMenuItem?.isEnabled = false
    }

    /**
     * Favorite toggles to the inverse of the current state when logged in and starts login
     * otherwise. Each handled item returns true to consume the click.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_favorite -> {
                item.apply {
                    if (viewModel2.authManager.isLogin()) {
                        // The new state is the inverse of the current watch state.
                        viewModel2.isWatch.not().also {
                            toggleWatch(it, PlayerLogger.From.PLAYER)
                        }
                    } else {
                        loginByWatch(PlayerLogger.From.PLAYER)
                    }
                }
                true
            }
            R.id.action_share -> {
                requestShare(PlayerLogger.From.PLAYER)
                true
            }
            R.id.action_video_quality -> {
                showVideoQualityDialog(PlayerLogger.From.PLAYER)
                true
            }
            R.id.action_playback_speed -> {
                showPlaybackSpeedDialog(PlaybackSpeedDialogFrom.PLAYER)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Does nothing until program data is loaded. Any snackbar is closed before the update is sent.
     */
    internal fun toggleWatch(isWatch: Boolean, from: PlayerLogger.From) {
        viewModel2.programValue?.also {
            snackbar?.dismiss()
            snackbar = null
            viewModel2.updateWatchByUser(it.programUniId, isWatch, from)
        }
    }

    /**
     * Negative hides the card and reports false. Positive hides it, reports true and opens the
     * cast route chooser using the shared cast context's merged route selector. The !! means the
     * fragment must be attached to a fragment manager when the button is tapped.
     */
    private fun setupCastPromotion() {
        requireView().castPromotionCard.apply {
            findViewById<Button>(R.id.negativeButton).setOnClickListener {
                dismissCastPromotion()
                viewModel2.onDismissCastPromotion(false)
            }
            findViewById<Button>(R.id.positiveButton).setOnClickListener {
                dismissCastPromotion()
                viewModel2.onDismissCastPromotion(true)

                val f = MediaRouteDialogFactory.getDefault().onCreateChooserDialogFragment()
                CastContext.getSharedInstance(this@PlayerFragment.requireContext()).also {
                    f.setRouteSelector(it.mergedSelector)
                    f.show(fragmentManager!!, "CastChooserDialogFragment")
                }
            }
        }
        // The card's visibility follows the view model, so a later false value also hides it.
        viewModel2.castPromotionVisibility.observe(viewLifecycleOwner, Observer {
            requireView().castPromotionCard.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    /**
     * Starts a slide-to-bottom transition on the root layout before hiding the card, so the hide
     * is animated.
     */
    private fun dismissCastPromotion() {
        TransitionManager.beginDelayedTransition(requireView().constraintLayout, Slide(Gravity.BOTTOM))
        requireView().castPromotionCard?.visibility = View.GONE
    }

    private val isTablet: Boolean
        get() = tabletLazy

    /**
     * The params are stored as arguments, so onActivityCreated can rebuild them even after the
     * fragment is recreated.
     */
    companion object {
        @JvmStatic
        fun newInstance(params: PlayerParams): PlayerFragment = PlayerFragment().apply {
            arguments = params.toBundle()
        }
    }
}

/**
 * Each property runs findViewById on the given root every time it is read, so repeated
 * requireView() lookups search the tree again rather than caching the view.
 */
private val View.constraintLayout get() = findViewById<ConstraintLayout>(R.id.constraintLayout)
private val View.toolbarContainer get() = findViewById<FrameLayout>(R.id.toolbarContainer)
private val View.toolbar get() = findViewById<Toolbar>(R.id.toolbar)
private val View.playerContainer get() = findViewById<FrameLayout>(R.id.playerContainer)
private val View.thumbnail get() = findViewById<PlayerThumbnailView>(R.id.thumbnail)
private val View.progressBar get() = findViewById<View>(R.id.progressBar)
private val View.errorView get() = findViewById<ErrorView>(R.id.errorView)
private val View.againWrapper get() = findViewById<AgainWrapper>(R.id.againWrapper)
private val View.againButton get() = findViewById<View>(R.id.againButton)
/**
 * Typed as a plain ViewGroup, since the code only uses it as the landscape parent of infoContainer
 * and for its scroll position and visibility.
 */
private val View.scrollView get() = findViewById<ViewGroup>(R.id.scrollView)
private val View.recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
private val View.infoContainer get() = findViewById<ViewGroup>(R.id.infoContainer)
private val View.videoInfoView get() = findViewById<VideoInfoView>(R.id.videoInfoView)
private val View.castPromotionCard get() = findViewById<View>(R.id.castPromotionCard)
