/*
 * Hosts the video player screen: it builds a player view model from the parameters in its
 * arguments bundle, connects callbacks from the player controller, episode list and info view to
 * that view model, and observes the view model's live data to update the UI. A PlayerLayoutHandler
 * switches between portrait, landscape and fullscreen layouts and reports each switch back here.
 * On each switch the info container moves between the two scroll views, and the action bar,
 * snackbar and episode list are adjusted. Setup in onActivityCreated depends on onCreateView
 * having already inflated the binding, and onDestroyView releases listeners and measurements
 * before it nulls the binding. Between onStart and onStop the fragment follows orientation and
 * headset events, and onStop saves the controller's restart info.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao

import android.animation.ValueAnimator
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.google.android.material.snackbar.Snackbar

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign

import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.FragmentPlayerBinding
import jp.co.weltalin.gyao.android.app.history.RestartHistoryStore
import jp.co.weltalin.gyao.android.app.receiver.HeadsetEventReceiver
import jp.co.weltalin.gyao.android.app.sd.ui.SystemUiUtil
import jp.co.weltalin.gyao.android.app.ui.ad.DisplayAdClickListener
import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.PlayerActivityListener
import jp.co.weltalin.gyao.android.app.ui.player.PlayerFragmentListener
import jp.co.weltalin.gyao.android.app.ui.player.gyao.controller.GyaoPlayerControllerAdapter
import jp.co.weltalin.gyao.android.app.ui.player.gyao.menu.GyaoPlayerMenuItems
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodeVideoItem
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerProgram
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoVideoAndPromotion
import jp.co.weltalin.gyao.android.app.ui.player.layout.OrientationListener
import jp.co.weltalin.gyao.android.app.ui.player.layout.PlayerLayoutHandler
import jp.co.weltalin.gyao.android.app.ui.player.layout.State
import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerLogger
import jp.co.weltalin.gyao.android.app.ui.player.menu.PlayerMenuItemsStatus
import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.android.app.ui.player.promotion.ComingSoonPromotionView
import jp.co.weltalin.gyao.android.app.ui.player.promotion.PlayerPromotion
import jp.co.weltalin.gyao.android.app.ui.player.widget.PlayerErrorView
import jp.co.weltalin.gyao.android.app.ui.player.widget.VideoInfoView
import jp.co.weltalin.gyao.android.app.ui.speed.PlaybackSpeedDialog
import jp.co.weltalin.gyao.android.app.ui.speed.PlaybackSpeedDialogFrom
import jp.co.weltalin.gyao.android.app.ui.videoquality.VideoQualityDialog

import timber.log.Timber

import unnamed.ClickActionListener2
import unnamed.ActionClickListener
import unnamed.VideoInfoOffsetListener
import unnamed.PlayerAnimationUpdateListener
import unnamed.ObserverDispatcher2
import unnamed.PlayerClickListener2
import unnamed.MultiActionConsumer2
import unnamed.FragmentLiveDataObserver
import unnamed.SwitchObserver
import unnamed.ViewObserver
import unnamed.PlayerStateObserver
import unnamed.PlayerSetupObserver
import unnamed.EpisodeVideoPagingObserver
import unnamed.ChangeObserver
import unnamed.PlayerDataObserver
import unnamed.MultiScreenObserver
import unnamed.PlayerStatusObserver
import unnamed.SwitchConsumer3
import unnamed.AdListObserver
import unnamed.DispatchingObserver2
import unnamed.DispatchingObserver
import unnamed.PlayerFragmentCallback
import unnamed.PlayerFragmentFunction
import unnamed.PlayerFragmentAction
import unnamed.PlayerFragmentClickListener
import unnamed.VideoQualityDialogShowListener
import unnamed.PlayerFragmentObserver
import unnamed.ProgramVideoObserver

/**
 * Also implements PlayerActivityListener, whose window-focus callback re-hides the system UI in
 * fullscreen.
 */
class GyaoPlayerFragment : Fragment(), PlayerActivityListener {
    companion object {
        /**
         * Stores the params in the arguments bundle rather than in a field, so they are still
         * available if the fragment is re-created. onActivityCreated reads them back with
         * GyaoPlayerParams.fromBundle.
         */
        fun newInstance(params: GyaoPlayerParams): GyaoPlayerFragment {
            return GyaoPlayerFragment().apply {
                arguments = params.toBundle()
            }
        }
    }

    /**
     * Non-null only between onCreateView and the end of onDestroyView. Every binding!! access in
     * this class assumes the view currently exists.
     */
    var binding: FragmentPlayerBinding? = null
    /**
     * Assigned in onActivityCreated. The orientation listener and showFavoriteSnackbar read it, so
     * they must not run before that call.
     */
    lateinit var playerLayoutHandler: PlayerLayoutHandler

    /**
     * Created in onActivityCreated through the app component's player subcomponent.
     * onCreateOptionsMenu and the lifecycle callbacks use it, so the menu must be created after
     * onActivityCreated.
     */
    lateinit var viewModel: GyaoPlayerViewModel
    /**
     * Taken from the binding in onCreateView. The layout listener moves this container between the
     * portrait and landscape scroll views.
     */
    lateinit var infoContainer: LinearLayout
    lateinit var videoInfoView: VideoInfoView

    /**
     * Created in onActivityCreated. onDestroyView clears each of its five click listeners before
     * the binding is dropped.
     */
    lateinit var episodeListAdapter: GyaoPlayerEpisodeListAdapter

    /**
     * The snackbar currently showing, if any. Layout-state changes, onPause, updateWatch and
     * showFavoriteSnackbar dismiss it and usually reset it to null.
     */
    var snackbar: Snackbar? = null

    /**
     * Remembers whether the replay ("again") overlay should be visible, so onLayoutChanged can
     * reapply it after the layout switches. It is set in playCompletedListener and reset in
     * onDestroyView.
     */
    var againVisible = false

    /**
     * The host context when it implements PlayerFragmentListener, otherwise null. It is set in
     * onAttach and cleared in onDetach, so every use is null-safe.
     */
    var playerFragmentListener: PlayerFragmentListener? = null

    /**
     * Created in onAttach, enabled in onStart, disabled in onStop and dropped in onDetach. Each
     * orientation it reports is forwarded to playerLayoutHandler.
     */
    var orientationListener: OrientationListener? = null
    /**
     * Wraps the player controller. Its listeners are assigned in onActivityCreated and cleared in
     * onDestroyView; onStop saves its info and suspends it.
     */
    val controllerAdapter: GyaoPlayerControllerAdapter<GyaoPlayerProgram, GyaoPlayerVideo, GyaoEpisodeVideoItem> = GyaoPlayerControllerAdapter()

    /**
     * Holds the option-menu items and their state (content type, cast connection). Its items and
     * castAvailableListener are set up here and cleared in onDestroyView.
     */
    val menuItemsStatus: PlayerMenuItemsStatus<GyaoVideoAndPromotion> = PlayerMenuItemsStatus()

    /**
     * Registered for the wired and Bluetooth headset actions in onStart and unregistered in
     * onStop. Its event stream is subscribed to for the same span.
     */
    val headsetEventReceiver = HeadsetEventReceiver()

    /**
     * Created in onActivityCreated. onStop saves the controller info into it, and onDestroyView
     * resets it with null.
     */
    lateinit var restartHistoryStore: RestartHistoryStore

    /**
     * Holds subscriptions tied to the view. onDestroyView calls clear() rather than dispose(), so
     * the container can take new subscriptions if the view is created again.
     */
    val disposables = CompositeDisposable()
    /**
     * Starts as an empty disposable so onStop can dispose it unconditionally. Each onStart
     * replaces it with a new headset subscription.
     */
    var headsetDisposable: Disposable = Disposable.empty()

    /**
     * Added to the app bar in onActivityCreated and removed in onDestroyView. The same instance
     * must be used for both calls, or the removal would not match.
     */
    val appBarOffsetListener = VideoInfoOffsetListener(this)

    /**
     * If this is non-null when the view is destroyed, its measurement is finished in
     * onDestroyView.
     */
    var overlayAdData: YJNativeAdData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Use onCreateOptionsMenu callback method
        setHasOptionsMenu(true)
    }

    /**
     * Runs after onCreateView, so the binding, infoContainer and videoInfoView already exist. It
     * sets up the toolbar, view model, layout handling, every controller and list callback, and
     * the live-data observers. Observers use viewLifecycleOwner, so they stop when the view is
     * destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as? AppCompatActivity)?.setSupportActionBar(binding!!.toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        val params = GyaoPlayerParams.fromBundle(requireArguments())
        // The view-model factory comes from a subcomponent built with these params. Passing this
        // fragment to ViewModelProvider scopes the view model to the fragment, so it is reused
        // across view re-creation.
        viewModel = GyaoApplication.appComponent(requireContext())
            .playerSubcomponentBuilder()
            .gyaoPlayerParams(params)
            .build()
            .viewModelFactory()
            .let { ViewModelProvider(this, it).get(GyaoPlayerViewModel::class.java) }

        // Both cast-promotion buttons and the visibility observer are handled by classes that
        // receive this fragment and a numeric selector.
        binding!!.cardCastPromotion.negativeButton.setOnClickListener(
            ClickActionListener2(this, 1))
        binding!!.cardCastPromotion.positiveButton.setOnClickListener(
            PlayerFragmentClickListener(this, 1))
        viewModel.castPromotionVisibility.observe(viewLifecycleOwner,
            PlayerFragmentObserver(this, 1))

        // Passes the three layout resources (portrait, landscape, fullscreen), the root
        // ConstraintLayout and whether the device is a tablet. The handler calls the listener
        // below after every layout change.
        playerLayoutHandler = PlayerLayoutHandler(
            requireActivity(),
            R.layout.fragment_player,
            R.layout.fragment_player_land,
            R.layout.fragment_player_fullscreen,
            binding!!.constraintLayout,
            resources.getBoolean(R.bool.isTablet),
            object : PlayerLayoutHandler.Listener {
                // The three flags say what changed. For example, rotating from portrait to
                // landscape without fullscreen gives orientationChanged true and fullscreenChanged
                // false. Steps guarded by these flags run only on real changes, while the steps
                // before the when run on every callback.
                override fun onLayoutChanged(
                    state: State,
                    orientationChanged: Boolean,
                    fullscreenChanged: Boolean,
                    stateChanged: Boolean
                ) {
                    // The layout may have been swapped, so the replay overlay is shown again from
                    // the remembered flag.
                    binding!!.againWrapper.visibility = if (againVisible) View.VISIBLE else View.GONE

                    // Insets are applied only when a host listener exists and returns insets for
                    // the current fullscreen state.
                    playerFragmentListener?.windowInsets(state.isFullscreen)?.also { windowInsets ->
                        applyWindowInsets(windowInsets)
                    }

                    // The action bar is hidden only when the player controls are hidden and no
                    // promotion is showing. Otherwise it stays visible.
                    if (!controllerAdapter.isControlVisible && viewModel.promotion == PlayerPromotion.NONE) {
                        playerFragmentListener?.hideActionBar()
                    } else {
                        playerFragmentListener?.showActionBar()
                    }
                    // The view model and the controller both receive the new state before the
                    // per-state view changes run.
                    viewModel.setPlayerState(state)
                    controllerAdapter.setLayoutState(state)
                    when (state) {
                        // Portrait: leave fullscreen if needed and, on rotation, move the info
                        // container into the portrait scroll view with normal (collapsible)
                        // expansion.
                        State.PORT -> {
                            if (fullscreenChanged) {
                                controllerAdapter.setFullscreen(false)
                            }
                            if (orientationChanged) {
                                // The player container is visible only when a current video exists
                                // and is playable. A null video hides it as well.
                                binding!!.playerContainer.visibility = viewModel.videoValue?.let {
                                    if (it.isPlayable) View.VISIBLE else View.GONE
                                } ?: View.GONE
                                videoInfoView.alwaysExpand = false
                                try {
                                    // The container is re-parented only when it is not already in
                                    // the portrait scroll view. It must be removed from its old
                                    // parent first, because a view can have only one parent.
                                    // Exceptions are logged, not thrown.
                                    if (infoContainer.parent != binding!!.scrollViewPortrait) {
                                        (infoContainer.parent as? ViewGroup)?.removeView(
                                            infoContainer)
                                        binding!!.scrollViewPortrait.addView(infoContainer,
                                            ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                                        (binding!!.viewPager.adapter as? EpisodeReviewPagerAdapter)?.scrollListToTop()
                                    }
                                } catch (e: Exception) {
                                    Timber.e(e)
                                }
                                // Re-measures the info view after alwaysExpand changed and the
                                // view may have moved.
                                videoInfoView.requestLayout()
                            }
                            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(
                                false)
                            // Snackbars are dropped only when the layout state really changed, not
                            // on repeated callbacks with the same state.
                            if (stateChanged) {
                                snackbar?.dismiss()
                                snackbar = null
                            }

                            episodeListAdapter.notifyDataSetChanged(state)
                        }
                        // Landscape: unlike portrait, the player visibility and the re-parenting
                        // into the landscape scroll view run on every callback, and the info view
                        // is kept fully expanded.
                        State.LAND -> {
                            if (fullscreenChanged) {
                                controllerAdapter.setFullscreen(false)
                            }
                            binding!!.playerContainer.visibility = viewModel.videoValue?.let {
                                if (it.isPlayable) View.VISIBLE else View.GONE
                            } ?: View.GONE
                            videoInfoView.alwaysExpand = true
                            try {
                                if (infoContainer.parent != binding!!.scrollViewLandscape) {
                                    (infoContainer.parent as? ViewGroup)?.removeView(
                                        infoContainer)
                                    binding!!.scrollViewLandscape.addView(infoContainer,
                                        ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                                }
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                            videoInfoView.requestLayout()
                            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(
                                false)
                            if (stateChanged) {
                                snackbar?.dismiss()
                                snackbar = null
                            }

                            episodeListAdapter.notifyDataSetChanged(state)
                        }
                        // Fullscreen: the controller switches to fullscreen and any snackbar is
                        // dismissed, but only when fullscreen itself toggled.
                        State.FULL -> {
                            if (fullscreenChanged) {
                                controllerAdapter.setFullscreen(true)
                                snackbar?.dismiss()
                                snackbar = null
                            }
                            // Without an AppCompat action bar, the return exits this callback;
                            // every step above has already run.
                            val actionBar = (activity as? AppCompatActivity)?.supportActionBar ?: return
                            // In fullscreen the title is shown only for main content. Ads and cast
                            // content keep it hidden.
                            if (viewModel.currentContentType == ContentType.MAIN) {
                                actionBar.setDisplayShowTitleEnabled(true)
                            } else {
                                actionBar.setDisplayShowTitleEnabled(false)
                            }
                        }
                        else -> { }
                    }
                }
            },
        )

        // Choosing another episode clears the controller before the view model loads the new
        // video.
        episodeListAdapter = GyaoPlayerEpisodeListAdapter()
        episodeListAdapter.onGyaoEpisodeVideoClickedListener = {
            controllerAdapter.clear()
            viewModel.onNewVideoByUser(it)
        }
        episodeListAdapter.onRelationItemClickedListener = {
            viewModel.onNewProgramByUser(it)
        }
        episodeListAdapter.displayAdClickListener = displayAdClickListener
        // Returns the watch state the item should show. The toggle is applied only for an item
        // with an id and a logged-in user. Example: with isWatch false and a logged-in user the
        // item becomes true and true is returned; when logged out, playback pauses, login starts
        // and false is returned unchanged.
        episodeListAdapter.onWatchButtonClickedListener = setOnWatchButtonClickedListener@{
            var watch = it.isWatch
            val toggledWatch = !watch
            val id = it.item.id
            if (id != null) {
                if (viewModel.authManager.isLogin()) {
                    it.isWatch = toggledWatch
                    viewModel.updateRelationWatch(id, toggledWatch)
                    watch = toggledWatch
                } else {
                    controllerAdapter.pause()
                    viewModel.loginByWatchOfRelation(id)
                }
            }
            return@setOnWatchButtonClickedListener watch
        }

        episodeListAdapter.onMoreButtonClickedListener = {
            viewModel.loadNextEpisodes()
        }

        // Same pattern as the episode-list watch button, for the program itself. The log source is
        // PROMOTION_INFO when the current video is a coming-soon promotion, otherwise INFO. The
        // returned value is the new state only after a logged-in update.
        videoInfoView.watchClickListener = setWatchClickListener@{
            val from = if (viewModel.videoValue?.promotion == PlayerPromotion.COMING_SOON) PlayerLogger.From.PROMOTION_INFO else PlayerLogger.From.INFO
            var watch = viewModel.isWatch()
            val toggledWatch = !watch
            if (viewModel.authManager.isLogin()) {
                updateWatch(toggledWatch, from)
                watch = toggledWatch
            } else {
                requireLoginForWatch(from)
            }
            return@setWatchClickListener watch
        }
        // The info view's quality, speed and share buttons use the same dialogs and requests as
        // the options menu, but tagged with the info-view source.
        videoInfoView.videoQualityButtonClickListener = {
            showVideoQualityDialog(PlayerLogger.From.INFO)
        }
        videoInfoView.playbackSpeedButtonListener = {
            showPlaybackSpeedDialog(PlaybackSpeedDialogFrom.VIDEO_INFO)
        }
        videoInfoView.shareButtonClickListener = {
            requestShare(PlayerLogger.From.INFO)
        }
        videoInfoView.playerBannerClickListener = {
            viewModel.handlePlayerBanner(it)
        }
        // These three helper objects are built once and shared by the programVideo observer
        // registered below.
        val playerFragmentFunction = PlayerFragmentFunction(this, 3)
        val playerFragmentCallback = PlayerFragmentCallback(this, 1)
        val playerFragmentAction = PlayerFragmentAction(this, 2)
        // Every callback that switches to another video or program calls clear() on the controller
        // before telling the view model.
        controllerAdapter.apply {
            // Logs a "show" event for the list type whenever the bottom sheet expands.
            bottomSheetExpandedListener = { listType ->
                viewModel.sendPlayerVideoListEvent(listType, "show")
            }
            nextVideoButtonClickListener = { video, listType ->
                clear()
                viewModel.onNextVideoByUser(video, listType)
            }
            videoListItemClickListener = { item ->
                clear()
                viewModel.onNewVideoInVideoListByUser(item, item.ult?.pos)
            }
            recommendListItemClickListener = { item ->
                clear()
                viewModel.onNewProgramInProgramListByUser(item, item.ult.pos)
            }
            // The scale button only asks the layout handler to toggle; the resulting layout change
            // then arrives through onLayoutChanged.
            scaleButtonClickListener = {
                playerLayoutHandler.toggleFullscreen()
            }
            instreamAdChangeListener = {
                viewModel.setNewPlayerExternalAd(it)
            }
            // Ads clicked inside the player open through the host listener, while ads in the
            // episode list use the view model's openAd.
            displayAdClickListener = object : DisplayAdClickListener {
                override fun onAdClicked(adUrl: String) {
                    playerFragmentListener?.openExternal(adUrl)
                }

                override fun onIMarkClicked(url: String) {
                    viewModel.route(url)
                }
            }
            // Showing or hiding the controls also shows or hides the action bar, and the layout
            // handler is told about the change.
            controlVisibilityListener = { isVisible ->
                if (isVisible) {
                    playerFragmentListener?.showActionBar()
                } else {
                    playerFragmentListener?.hideActionBar()
                }
                playerLayoutHandler.onPlayerControllerVisibilityChanged(isVisible)
            }
            // Switches toolbars by content type. Ads use adToolbar as the support action bar and
            // hide the main toolbar; everything else restores the main toolbar. It then updates
            // the menu state and the playback-speed control.
            contentTypeChangeListener = { contentType, videoOfViewModel ->
                viewModel.setContentType(contentType)
                if (contentType == ContentType.AD) {
                    (activity as? AppCompatActivity)?.setSupportActionBar(binding!!.adToolbar)
                    binding!!.toolbar.visibility = View.GONE
                    binding!!.adToolbar.visibility = View.VISIBLE
                    (activity as? AppCompatActivity)?.supportActionBar?.apply {
                        setDisplayShowTitleEnabled(false)
                        setDisplayHomeAsUpEnabled(true)
                    }
                } else {
                    (activity as? AppCompatActivity)?.setSupportActionBar(binding!!.toolbar)
                    binding!!.toolbar.visibility = View.VISIBLE
                    binding!!.adToolbar.visibility = View.GONE
                    (activity as? AppCompatActivity)?.supportActionBar?.let { actionBar ->
                        if (contentType == ContentType.MAIN) {
                            // For main content the title is the current video title. It is
                            // displayed only in fullscreen, matching the FULL branch of
                            // onLayoutChanged.
                            val title = viewModel.videoValue?.video?.title?.value
                            actionBar.title = title
                            if (playerLayoutHandler.currentState == State.FULL) {
                                actionBar.setDisplayShowTitleEnabled(true)
                            } else {
                                actionBar.setDisplayShowTitleEnabled(false)
                            }
                        } else {
                            // Non-main, non-ad content (for example cast) clears the title
                            // entirely.
                            actionBar.title = null
                            actionBar.setDisplayShowTitleEnabled(false)
                        }
                        actionBar.setDisplayHomeAsUpEnabled(true)
                    }
                }
                menuItemsStatus.contentType = contentType
                menuItemsStatus.castConnected = viewModel.isCastConnected()
                when (contentType) {
                    // Speed change is enabled only for main content whose video allows it. Ads and
                    // cast always disable it, and other types leave it unchanged.
                    ContentType.MAIN -> {
                        if (videoOfViewModel.allowPlaybackSpeedChange.value) {
                            videoInfoView.setPlaybackSpeedEnabled(true)
                        } else {
                            videoInfoView.setPlaybackSpeedEnabled(false)
                        }
                    }
                    ContentType.AD -> {
                        videoInfoView.setPlaybackSpeedEnabled(false)
                    }
                    ContentType.CAST -> {
                        videoInfoView.setPlaybackSpeedEnabled(false)
                    }
                    else -> { }
                }
            }
            // When playback ends, a queued next video starts directly. Otherwise the replay
            // overlay appears, and if a next program exists an eight-second countdown starts and a
            // show event is logged.
            playCompletedListener = {
                viewModel.nextPlaybackVideo?.also {nextVideo ->
                    controllerAdapter.clear()
                    viewModel.setNewVideo(nextVideo)
                } ?: run {
                    againVisible = true
                    playerLayoutHandler.onNewContent(false)
                    binding!!.againWrapper.visibility = View.VISIBLE
                    if (viewModel.hasNextProgramVideo) {
                        // setup and start progress bar
                        if (!nextProgramAnimator.isStarted) {
                            nextProgramAnimator.addUpdateListener(animatorUpdateListener)
                            // Over 8000 ms the animator counts linearly from 8000 down to 0, so
                            // the value equals the milliseconds left. For example, it reads 6000
                            // two seconds in.
                            nextProgramAnimator.duration = 8000L // 8 sec
                            nextProgramAnimator.interpolator = LinearInterpolator()
                            nextProgramAnimator.addListener(NextProgramAnimatorListener(this@GyaoPlayerFragment))
                            nextProgramAnimator.start()
                            binding!!.againWrapper.showNextProgramProgressBar()
                        }

                        // The show event is sent on every completion that has a next program, even
                        // if the countdown was already running.
                        viewModel.sendNextProgramShowEvent()
                    }
                }
            }
            // On a player error this logs the error, records the disruption info in the view model
            // and clears the controller. It then replaces everything in the player container with
            // a PlayerErrorView that offers reload and DRM-help actions.
            playerErrorListener = { playerError, videoUniId, contentType ->
                viewModel.sendPlayerExceptionLog(contentType, playerError, videoUniId)
                viewModel.setDisruptedPlayerInfo(playerError.info)
                clear()
                val playerErrorView =
                    PlayerErrorView(requireContext())
                playerErrorView.bind(playerError)
                playerErrorView.setOnReloadButtonClickListener(
                    PlayerClickListener2(playerErrorView, this@GyaoPlayerFragment, 1))
                playerErrorView.playerErrorClickListener =
                    DrmHelpClickListener(this@GyaoPlayerFragment)
                binding!!.playerContainer.removeAllViews()
                binding!!.playerContainer.addView(playerErrorView)
            }
            // Ad errors are only logged; playback and views are left as they are.
            playerAdErrorListener = { playerError, videoUniId ->
                viewModel.sendAdErrorLog(playerError, videoUniId)
            }
            playerPreparedListener = {
                viewModel.setPlayerPrepared()
            }
        }

        // Each view-model stream has its own observer class constructed with this fragment; those
        // classes define how each value updates the UI.
        viewModel.shouldUpdateAspectRatio.observe(viewLifecycleOwner,
            EpisodeVideoPagingObserver(this, 0))
        viewModel.program.observe(viewLifecycleOwner,
            PlayerStatusObserver(this))
        viewModel.playerFloatingExternalAd.observe(viewLifecycleOwner,
            DispatchingObserver(this, 1))
        viewModel.playerExternalAd.observe(viewLifecycleOwner,
            ViewObserver(this, 2))
        viewModel.watch.observe(viewLifecycleOwner,
            ChangeObserver(this, 2))
        viewModel.relationWatch.observe(viewLifecycleOwner,
            PlayerSetupObserver(this, 2))
        viewModel.showSnackbar.observe(viewLifecycleOwner,
            FragmentLiveDataObserver(this, 2))
        viewModel.video.observe(viewLifecycleOwner,
            PlayerStateObserver(this, 1))
        viewModel.programVideo.observe(viewLifecycleOwner,
            ProgramVideoObserver(this,
                playerFragmentFunction,
                playerFragmentCallback,
                playerFragmentAction))
        viewModel.commerceZubatoku.observe(viewLifecycleOwner, SwitchObserver(this, 2))
        viewModel.playerController.observe(viewLifecycleOwner, MultiScreenObserver(this, 0))
        viewModel.episodesAndAd.observe(viewLifecycleOwner, PlayerDataObserver(this, 0))
        viewModel.pagingEpisodes.observe(viewLifecycleOwner, PlayerFragmentObserver(this, 0))
        viewModel.overlayAd.observe(viewLifecycleOwner,
            DispatchingObserver2(this, 1))
        viewModel.preparingNextVideo.observe(viewLifecycleOwner, AdListObserver(this, 1))

        // Paired with the removal in onDestroyView.
        binding!!.appBarLayout.addOnOffsetChangedListener(appBarOffsetListener)

        // Cast availability is subscribed to once per view and cleared with the other disposables
        // in onDestroyView.
        disposables += viewModel.loadCastAvailable().subscribe(MultiActionConsumer2(this, 4))

        // Cast availability found by the menu state is passed back to the view model.
        menuItemsStatus.castAvailableListener = {
            viewModel.setCastAvailable(it)
        }

        restartHistoryStore = RestartHistoryStore(requireContext())

        // Logs with the same params used to build the view model.
        viewModel.sendLog(params)
    }

    /**
     * The listener and the orientation listener are attached to the host context here. The
     * orientation callback uses playerLayoutHandler, which is only assigned later in
     * onActivityCreated; the listener is enabled in onStart, after that.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        playerFragmentListener = context as? PlayerFragmentListener

        orientationListener = object: OrientationListener(context) {
            override fun onOrientationStateChanged(orientation: Int) {
                playerLayoutHandler.onConfigurationChanged(orientation)
            }
        }
    }

    override fun onDetach() {
        playerFragmentListener = null
        orientationListener = null
        super.onDetach()
    }

    /**
     * Inflates the binding and caches the two info views used by the layout and promotion code.
     * onActivityCreated depends on them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPlayerBinding.inflate(inflater, container, false)

        infoContainer = binding!!.infoContainer
        videoInfoView = binding!!.videoInfoView

        return binding!!.root
    }

    /**
     * Releases view-bound resources while the binding still exists, because most steps use
     * binding!!. The binding is nulled last, just before the superclass call.
     */
    override fun onDestroyView() {
        episodeListAdapter.onGyaoEpisodeVideoClickedListener = null
        episodeListAdapter.onRelationItemClickedListener = null
        episodeListAdapter.displayAdClickListener = null
        episodeListAdapter.onWatchButtonClickedListener = null
        episodeListAdapter.onMoreButtonClickedListener = null

        // Removes the listener added in onActivityCreated, since the fragment outlives its view.
        binding!!.appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener)

        (binding!!.viewPager.adapter as? EpisodeReviewPagerAdapter)?.destroyRecyclerViewAdapter()
        viewModel.clearUserReviewData()

        // The controller info is handed to the view model before the controller's listeners are
        // cleared and the controller itself is cleared.
        viewModel.clearPlayerController(controllerAdapter.info)
        controllerAdapter.clearListeners()
        controllerAdapter.clear()
        binding!!.playerContainer.removeAllViews()

        againVisible = false

        // Ends view-scoped subscriptions; the headset subscription is handled separately in
        // onStop.
        disposables.clear()
        restartHistoryStore.setRestartHistory(null)

        // Ends ad measurement for the overlay ad and for the ad paired with the episode list, when
        // present.
        overlayAdData?.let { YJOmsdk.finishMeasurement(it) }

        // A null value is skipped.
        viewModel.episodesAndAd.value?.second?.let {
            YJOmsdk.finishMeasurement(it)
        }

        menuItemsStatus.items = null
        menuItemsStatus.castAvailableListener = null

        binding = null
        super.onDestroyView()
    }

    /**
     * Inflates the player menu, adds the cast route button when attached, and wraps the menu items
     * in menuItemsStatus so later content and cast changes can update them.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.player, menu)
        if (context != null) {
            viewModel.addMediaRouteButton(menu, R.id.action_castable)
                ?.actionView
                ?.let { it as? MediaRouteButton }
                ?.setOnClickListener(ActionClickListener(this, 1))
        }
        // Passes the six menu items by id, in the order GyaoPlayerMenuItems expects.
        menuItemsStatus.items = GyaoPlayerMenuItems(
            requireContext(),
            menu.findItem(R.id.action_castable),
            menu.findItem(R.id.action_not_castable),
            menu.findItem(R.id.action_watch),
            menu.findItem(R.id.action_playback_speed),
            menu.findItem(R.id.action_video_quality),
            menu.findItem(R.id.action_share),
        )
        // Cast connection is read again each time the menu is created.
        menuItemsStatus.castConnected = viewModel.isCastConnected()
    }

    /**
     * Returns true for the four player actions and defers any other item to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_watch -> {
                if (viewModel.authManager.isLogin()) {
                    // Toggles against the watch state kept by the menu status; logged-out users go
                    // through login instead.
                    updateWatch(!menuItemsStatus.isWatch, PlayerLogger.From.PLAYER)
                } else {
                    requireLoginForWatch(PlayerLogger.From.PLAYER)
                }
                true
            }
            R.id.action_playback_speed -> {
                showPlaybackSpeedDialog(PlaybackSpeedDialogFrom.PLAYER)
                true
            }
            R.id.action_video_quality -> {
                showVideoQualityDialog(PlayerLogger.From.PLAYER)
                true
            }
            R.id.action_share -> {
                requestShare(PlayerLogger.From.PLAYER)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Dismisses the snackbar so it does not remain when the fragment is paused.
     */
    override fun onPause() {
        snackbar?.dismiss()
        snackbar = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.sendUserActionAndAnalyticsViewLog()
    }

    /**
     * Starts work that runs only while the fragment is visible; onStop reverses each part.
     */
    override fun onStart() {
        super.onStart()

        // Calls playerLayoutHandler through showFavoriteSnackbar, which is safe to reach here
        // because onActivityCreated ran before onStart.
        showFavoriteSnackbar(FavoriteSnackbar.Kind.NOTIFICATION)

        orientationListener?.enable()

        viewModel.startObservePlayerAdError(this)
        viewModel.sendPageView()

        // Headset events are delivered on the main thread, so the consumer can touch views.
        headsetDisposable = headsetEventReceiver.headsetConnectedEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SwitchConsumer3(this, 2))
        // Listens for wired headset plug events and Bluetooth headset connection changes.
        // unregisterReceiver in onStop must match this call.
        requireContext().registerReceiver(
            headsetEventReceiver,
            IntentFilter().apply {
                addAction("android.intent.action.HEADSET_PLUG")
                addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
            }
        )
    }

    /**
     * Stops orientation tracking, saves restart info and suspends the controller, unregisters the
     * headset receiver, and cancels any running next-program countdown.
     */
    override fun onStop() {
        orientationListener?.disable()
        // The controller info is read and saved before suspend() is called. Nothing is saved when
        // info is null.
        controllerAdapter.info?.also { restartHistoryStore.save(it) }
        controllerAdapter.suspend()

        requireContext().unregisterReceiver(headsetEventReceiver)
        headsetDisposable.dispose()
        stopNextProgramProgress()
        super.onStop()
    }

    /**
     * Hides the system UI again when the window regains focus in fullscreen.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && controllerAdapter.isFullscreen) {
            SystemUiUtil.hideSystemUi(requireActivity().window)
            SystemUiUtil.makeSystemUiTransparent(requireActivity().window)
        }
    }

    /**
     * Starts a slide-to-bottom transition before hiding the card so the change animates, then
     * records that the promotion is no longer displayed.
     */
    fun hideCastPromotion() {
        TransitionManager.beginDelayedTransition(binding!!.constraintLayout, Slide(Gravity.BOTTOM))
        binding!!.castPromotionCard.visibility = View.GONE
        viewModel.setCastPromotionDisplayed(false)
    }

    /**
     * Uses the handler's state once known. Before that, it falls back to the app's landscape flag,
     * so it never returns fullscreen.
     */
    fun currentLayoutState(): State {
        val app = GyaoApplication.get(requireContext())
        return playerLayoutHandler.currentState ?: if (app.isLandscape) State.LAND else State.PORT
    }

    /**
     * Does nothing when no program is loaded. Otherwise it drops the current snackbar and sends
     * the user's watch change for the program.
     */
    fun updateWatch(watch: Boolean, from: PlayerLogger.From) {
        val program = viewModel.programValue ?: return
        snackbar?.dismiss()
        snackbar = null
        viewModel.updateWatchByUser(program.programUniId, watch, from)
    }

    /**
     * Pauses playback before starting login, so the video does not continue behind the login flow.
     * Does nothing without a program.
     */
    fun requireLoginForWatch(from: PlayerLogger.From) {
        val program = viewModel.programValue ?: return
        controllerAdapter.pause()
        viewModel.loginByWatch(program, from)
    }

    /**
     * Shares only when the view model returns share data and a host listener is attached.
     */
    fun requestShare(from: PlayerLogger.From) {
        viewModel.getShareData(from)?.also { data -> playerFragmentListener?.requestShare(data) }
    }

    /**
     * The chosen speed is applied together with the current max bitrate, then saved to the
     * parameters.
     */
    fun showPlaybackSpeedDialog(from: PlaybackSpeedDialogFrom) {
        val param = viewModel.videoPlayerParameter
        PlaybackSpeedDialog(requireContext(),
            param.playbackSpeed,
            from) {
            controllerAdapter.setPlaybackParameters(param.maxBitrate, it.speed)
            param.savePlaybackSpeed(it)
        }.show()
    }

    /**
     * Returns early when detached or when no video is loaded. The selection handler receives the
     * video, the parameters and the current quality line.
     */
    fun showVideoQualityDialog(from: PlayerLogger.From) {
        val ctx = context ?: return
        val video = viewModel.videoValue ?: return
        val videoPlayerParameter = viewModel.videoPlayerParameter
        val currentVideoQualityLine = videoPlayerParameter.videoQualityLine

        val listener = VideoQualitySelectionHandler(video, videoPlayerParameter, this, currentVideoQualityLine, from)
        val qualities = videoPlayerParameter.videoQuality(currentVideoQualityLine)
        VideoQualityDialog(ctx, currentVideoQualityLine, qualities, listener).run {
            // A non-focusable dialog leaves input focus with the activity window, and copying the
            // activity's system UI flags keeps the dialog's decor in the same (possibly
            // fullscreen) mode.
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            window?.decorView?.systemUiVisibility =
                requireActivity().window.decorView.systemUiVisibility
            setOnShowListener(VideoQualityDialogShowListener(this, this@GyaoPlayerFragment))
            show()
        }
    }

    /**
     * Replaces any current snackbar. Portrait attaches it to the coordinator layout; landscape and
     * fullscreen attach it to the constraint layout. The view model may return null, in which case
     * nothing is shown.
     */
    fun showFavoriteSnackbar(kind: FavoriteSnackbar.Kind) {
        snackbar?.dismiss()
        // Same fallback as currentLayoutState when the handler has not reported a state yet.
        val layoutState: State = playerLayoutHandler.currentState ?: run {
            val app = GyaoApplication.get(requireContext())
            if (app.isLandscape) State.LAND else State.PORT
        }

        val container: ViewGroup = if (layoutState == State.PORT) {
            binding!!.coordinatorLayout
        } else {
            binding!!.constraintLayout
        }

        snackbar = viewModel.makeWatchSnackbar(kind, container).also {
            it?.show()
        }
    }

    /**
     * Inserts a coming-soon view at the top of the info container, bound to the watch state, the
     * program images and the video's start date, which may be absent. The list and both scroll
     * views are then reset to the top.
     */
    fun showComingSoonPromotion(program: GyaoPlayerProgram, video: GyaoPlayerVideo?) {
        val view = ComingSoonPromotionView(requireContext())
        view.bind(viewModel.isWatch(), program.images, video?.startDate)
        // A logged-out user's check is reverted to unchecked before the login flow starts, so the
        // box does not show a state that was never saved.
        view.setWatchButtonClickListener {
            if (viewModel.authManager.isLogin()) {
                updateWatch(it.isChecked, PlayerLogger.From.PROMOTION_PLAYER)
            } else {
                it.isChecked = false
                requireLoginForWatch(PlayerLogger.From.PROMOTION_PLAYER)
            }
        }
        // Index 0 places the promotion above the existing info content.
        infoContainer.addView(view, 0, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        (binding!!.viewPager.adapter as? EpisodeReviewPagerAdapter)?.scrollListToTop()
        binding!!.scrollViewPortrait.scrollY = 0
        binding!!.scrollViewLandscape.scrollY = 0
    }

    /**
     * Stops the next-program countdown animation.
     */
    fun stopNextProgramProgress() {
        // Does nothing unless a countdown is running. Otherwise it detaches the listeners added in
        // playCompletedListener, cancels the animator and hides the progress bar.
        if (!nextProgramAnimator.isStarted) return
        nextProgramAnimator.removeUpdateListener(animatorUpdateListener)
        nextProgramAnimator.removeAllListeners()
        nextProgramAnimator.cancel()
        binding!!.againWrapper.hideNextProgramProgressBar()
    }

    /**
     * Dispatches the window insets to the toolbar and the player controller.
     */
    fun applyWindowInsets(insets: WindowInsetsCompat) {
        // Insets go to the toolbar container through the compat dispatcher and separately to the
        // controller, which applies them to its own views.
        ViewCompat.dispatchApplyWindowInsets(binding!!.toolbarContainer, insets)
        controllerAdapter.setInset(insets)
    }

    val overlayAdObserver: Observer<Any> = ObserverDispatcher2(this, 2)

    /**
     * Handles ad clicks from the episode list. Ads open through the view model, and the info mark
     * routes through it as well.
     */
    val displayAdClickListener = object: DisplayAdClickListener {
        override fun onAdClicked(adUrl: String) {
            viewModel.openAd(adUrl)
        }

        override fun onIMarkClicked(url: String) {
            viewModel.route(url)
        }
    }

    /**
     * The next-program countdown, running from 8000 to 0. It is created with the fragment; its
     * duration, interpolator and listeners are set when playback completes.
     */
    val nextProgramAnimator = ValueAnimator.ofInt(8000, 0)

    /**
     * The update listener attached to nextProgramAnimator while a countdown runs, and removed in
     * stopNextProgramProgress.
     */
    val animatorUpdateListener = PlayerAnimationUpdateListener(this)

}
