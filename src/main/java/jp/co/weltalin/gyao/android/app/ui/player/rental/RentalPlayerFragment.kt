/*
 * Hosts rental video playback and arranges the player screen around it. The ViewModel is built in
 * onActivityCreated from a subcomponent fed with the fragment's bundle arguments. There it also
 * builds a PlayerLayoutHandler whose listener moves the info container between the portrait list
 * and the landscape scroll view and switches the controller in and out of fullscreen. ViewModel
 * LiveData is then handed to observer objects that each take this fragment and a number. The
 * onStart/onStop pair registers and releases the orientation listener and the headset receiver,
 * and onDestroyView releases the player before the binding is cleared.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental

import android.bluetooth.BluetoothHeadset
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.FragmentRentalPlayerBinding
import jp.co.weltalin.gyao.android.app.receiver.HeadsetEventReceiver
import jp.co.weltalin.gyao.android.app.sd.ui.SystemUiUtil
import jp.co.weltalin.gyao.android.app.ui.player.PlayerActivityListener
import jp.co.weltalin.gyao.android.app.ui.player.PlayerFragmentListener
import jp.co.weltalin.gyao.android.app.ui.player.PlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.RentalPlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.layout.OrientationListener
import jp.co.weltalin.gyao.android.app.ui.player.layout.PlayerLayoutHandler
import jp.co.weltalin.gyao.android.app.ui.player.layout.State
import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerLogger
import jp.co.weltalin.gyao.android.app.ui.player.preventSystemUIAppearance
import jp.co.weltalin.gyao.android.app.ui.player.rental.controller.RentalPlayerControllerAdapter
import jp.co.weltalin.gyao.android.app.ui.player.rental.menu.RentalPlayerMenuItemStatus
import jp.co.weltalin.gyao.android.app.ui.player.rental.menu.RentalPlayerMenuItems
import jp.co.weltalin.gyao.android.app.ui.player.rental.widget.RentalVideoQualityDialog
import jp.co.weltalin.gyao.android.app.ui.speed.PlaybackSpeedDialog
import jp.co.weltalin.gyao.android.app.ui.speed.PlaybackSpeedDialogFrom
import timber.log.Timber
import unnamed.AdListObserver
import unnamed.CompletePlaybackAction
import unnamed.ControlVisibilityAction
import unnamed.DispatchingObserver2
import unnamed.FragmentLiveDataObserver
import unnamed.FragmentObserver
import unnamed.FragmentUiObserver
import unnamed.LiveDataObserver
import unnamed.LoadingObserver
import unnamed.MultiScreenObserver
import unnamed.ObserverDispatcher
import unnamed.ObserverDispatcher2
import unnamed.PackChooserObserver
import unnamed.PlayerDataObserver
import unnamed.PlayerErrorHandler
import unnamed.PlayerSetupObserver
import unnamed.PlayerStateObserver
import unnamed.RelatedPacksObserver
import unnamed.SearchResultObserver
import unnamed.SwitchObserver
import unnamed.UiEventConsumer

/**
 * レンタル作品を再生するフラグメント.
 */
class RentalPlayerFragment : Fragment(), PlayerActivityListener {

    /**
     * Stores the params as bundle arguments; onActivityCreated reads them back with
     * requireArguments, which throws if the fragment was created without arguments.
     */
    companion object {
        fun newInstance(
            params: PlayerParams
        ): RentalPlayerFragment = RentalPlayerFragment().apply {
            arguments = params.toBundle()
        }

        /**
         * Shared by every landscape move of the info container into the scroll view: full width,
         * height wrapping its content.
         */
        private val defaultLayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Non-null from onCreateView until the end of onDestroyView; every binding!! below assumes it
     * runs inside that window.
     */
    var binding: FragmentRentalPlayerBinding? = null
    var playerFragmentListener: PlayerFragmentListener? = null
    var orientationListener: OrientationListener? = null
    /**
     * Set in onActivityCreated; reading it earlier, as onCreateOptionsMenu does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RentalPlayerViewModel
    /**
     * The layout listener's calls on this adapter sit inside try blocks, so any exception they
     * raise, including an unassigned lateinit, is logged or swallowed rather than thrown.
     */
    lateinit var playerAdapter: RentalPlayerAdapter
    lateinit var playerLayoutHandler: PlayerLayoutHandler
    val controllerAdapter = RentalPlayerControllerAdapter()
    val menuItemStatus = RentalPlayerMenuItemStatus()
    val headsetEventReceiver = HeadsetEventReceiver()
    val disposables = CompositeDisposable()
    /**
     * Starts as an empty Disposable so onStop can dispose it even before onStart replaces it;
     * onStart replaces it on every start.
     */
    var headsetSubscription: Disposable = Disposable.empty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.player, menu)

        // Keeps references to the three inflated menu items so their state can be updated;
        // onDestroyView sets them back to null.
        menuItemStatus.items = RentalPlayerMenuItems(
            playbackSpeed = menu.findItem(R.id.action_playback_speed),
            audioCaption = menu.findItem(R.id.action_audio_caption),
            videoQuality = menu.findItem(R.id.action_video_quality)
        )
        // Reads the lateinit viewModel, so the menu must be created after onActivityCreated.
        menuItemStatus.audioCaptionType =
            viewModel.videoPlayerParameter.audioCaptionType
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface yields null, and every later call on it
        // uses ?. so it is skipped.
        playerFragmentListener = context as? PlayerFragmentListener
        // Forwards device orientation to the layout handler; it is enabled in onStart, disabled in
        // onStop and dropped in onDetach.
        orientationListener = object : OrientationListener(context) {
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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentRentalPlayerBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as? AppCompatActivity)?.let {
            // The fragment's toolbar becomes the activity's action bar, with its title hidden and
            // an up button shown.
            it.setSupportActionBar(binding!!.toolbar)
            it.supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(true)
            }
        }

        // The subcomponent is built from the argument params and supplies the factory;
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so a recreated view gets
        // the same instance back.
        val params = RentalPlayerParams.fromBundle(requireArguments())
        val component = GyaoApplication.appComponent(requireContext())
            .rentalPlayerSubcomponentBuilder()
            .rentalPlayerParams(params)
            .build()
        viewModel = ViewModelProvider(this, component.viewModelFactory())
            .get(RentalPlayerViewModel::class.java)

        // Takes portrait, landscape and fullscreen layouts plus the tablet flag; the listener
        // below runs on each layout change with flags telling what changed.
        playerLayoutHandler = PlayerLayoutHandler(
            requireActivity(),
            R.layout.fragment_rental_player,
            R.layout.fragment_rental_player_land,
            R.layout.fragment_rental_player_fullscreen,
            binding!!.constraintLayout,
            resources.getBoolean(R.bool.isTablet),
            object : PlayerLayoutHandler.Listener {
                override fun onLayoutChanged(
                    state: State,
                    orientationChanged: Boolean,
                    fullscreenChanged: Boolean,
                    stateChanged: Boolean
                ) {
                    // Insets are requested for the new fullscreen state; when the host returns
                    // some, they go to both the toolbar container and the controller.
                    this@RentalPlayerFragment.playerFragmentListener?.windowInsets(state.isFullscreen)
                        ?.let { insets ->
                            ViewCompat.dispatchApplyWindowInsets(binding!!.toolbarContainer, insets)
                            controllerAdapter.setInset(insets)
                        }
                    // The controller gets the new state before the per-state view moves below.
                    controllerAdapter.setLayoutState(state)

                    when (state) {
                        State.PORT -> {
                            if (fullscreenChanged) {
                                controllerAdapter.setFullscreen(false)
                            }

                            // The portrait move happens only on an orientation change and only
                            // when the container is not already under the recycler view.
                            if (orientationChanged) {
                                binding!!.videoInfoView.alwaysExpand = false

                                if (binding!!.infoContainer.parent != binding!!.recyclerView) {
                                    // The container is detached from its current parent first,
                                    // because a View that still has a parent cannot be added to
                                    // another one.
                                    try {
                                        (binding!!.infoContainer.parent as? ViewGroup)?.removeView(
                                            binding!!.infoContainer
                                        )

                                        // The adapter then takes ownership of the container, and
                                        // the list is scrolled back to its first row and the info
                                        // view re-laid out.
                                        playerAdapter.setInfoContainer(
                                            binding!!.infoContainer,
                                            resolveLayoutState()
                                        )

                                        binding!!.recyclerView.scrollToPosition(0)
                                        binding!!.videoInfoView.requestLayout()
                                    } catch (e: Exception) {
                                        // A failed move is only logged; the refreshes below still
                                        // run.
                                        Timber.e(Exception("failed setInfoContainerIntoRecyclerView()", e))
                                    }
                                }
                            }

                            // These refreshes run on every portrait layout change, not only on
                            // orientation changes.
                            binding!!.purchasePromotionView.refresh()
                            binding!!.playerOverlayView.refresh()

                            // Any exception from the refresh is dropped without logging.
                            try {
                                playerAdapter.notifyDataSetChanged(state)
                            } catch (ignored: Exception) {
                            }
                        }
                        // Landscape runs in the reverse order: the adapter first gets null so it
                        // lets go of the container, then the container is removed from its parent
                        // and added to the scroll view.
                        State.LAND -> {
                            if (fullscreenChanged) {
                                controllerAdapter.setFullscreen(false)
                            }

                            // Set on every landscape change, whereas portrait resets it only when
                            // the orientation changed.
                            binding!!.videoInfoView.alwaysExpand = true

                            if (binding!!.infoContainer.parent != binding!!.scrollView) {
                                try {
                                    playerAdapter.setInfoContainer(null, resolveLayoutState())

                                    (binding!!.infoContainer.parent as? ViewGroup)?.removeView(
                                        binding!!.infoContainer
                                    )

                                    binding!!.scrollView.addView(
                                        binding!!.infoContainer, defaultLayoutParams
                                    )

                                    binding!!.videoInfoView.requestLayout()
                                } catch (e: Exception) {
                                    Timber.e(Exception("failed setInfoContainerIntoScrollView()", e))
                                }
                            }

                            binding!!.purchasePromotionView.refresh()

                            try {
                                playerAdapter.notifyDataSetChanged(state)
                            } catch (ignored: Exception) {
                            }
                        }
                        // Fullscreen leaves the info container where it is; it only switches the
                        // controller and hides the purchase promotion.
                        State.FULL -> {
                            if (fullscreenChanged) {
                                controllerAdapter.setFullscreen(true)
                            }

                            binding!!.purchasePromotionView.visibility = View.GONE
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            })

        // Tapping scale asks the handler to toggle, and the handler reports the resulting state
        // back through the listener above.
        controllerAdapter.scaleButtonClickListener = { playerLayoutHandler.toggleFullscreen() }
        controllerAdapter.controlVisibilityListener = ControlVisibilityAction(this@RentalPlayerFragment)
        controllerAdapter.playCompletedListener = CompletePlaybackAction(this@RentalPlayerFragment)
        controllerAdapter.playerErrorListener = PlayerErrorHandler(this@RentalPlayerFragment)

        // 各種LiveDataの購読
        viewModel.initialized.observe(viewLifecycleOwner, PlayerSetupObserver(this, 3))
        // All subscriptions use viewLifecycleOwner, so they end when the view is destroyed and a
        // recreated view does not stack duplicate observers.
        viewModel.shouldShowLoading.observe(viewLifecycleOwner, LoadingObserver(this, 3))
        viewModel.pageError.observe(viewLifecycleOwner, SwitchObserver(this, 3))
        viewModel.packInfo.observe(viewLifecycleOwner, MultiScreenObserver(this, 1))
        viewModel.infoViewPackInfo.observe(viewLifecycleOwner, PlayerDataObserver(this, 1))
        viewModel.infoViewTitle.observe(viewLifecycleOwner, ObserverDispatcher(this, 4))
        viewModel.selectedSinglePlayablePack.observe(viewLifecycleOwner, DispatchingObserver2(this, 2))
        viewModel.nextPlaybackPack.observe(viewLifecycleOwner, AdListObserver(this, 2))
        viewModel.titleAndRelatedContents.observe(viewLifecycleOwner, FragmentObserver(this, 0))
        viewModel.selectedUnPlayedRentalPack.observe(viewLifecycleOwner, LiveDataObserver(this, 1))
        viewModel.noPlayablePack.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 3))
        viewModel.purchasablePackItems.observe(viewLifecycleOwner, ObserverDispatcher(this, 2))
        viewModel.playPackChooserData.observe(viewLifecycleOwner, PackChooserObserver(this, 1))
        viewModel.additionalRelatedSinglePacks.observe(viewLifecycleOwner, RelatedPacksObserver(this, 1))
        viewModel.previewPlayCompleted.observe(viewLifecycleOwner, ObserverDispatcher2(this, 3))
        viewModel.audioCaptionSwitched.observe(viewLifecycleOwner, SearchResultObserver(this, 1))
        viewModel.playerController.observe(viewLifecycleOwner, FragmentUiObserver(this, 3))
        viewModel.titleAndPurchasablePack.observe(viewLifecycleOwner, PlayerStateObserver(this, 2))
    }

    /**
     * Returns true for the three player items it handles; anything else goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_playback_speed -> {
                showPlaybackSpeedDialog(PlaybackSpeedDialogFrom.PLAYER)
                true
            }
            R.id.action_video_quality -> {
                showVideoQualityDialog(PlayerLogger.From.PLAYER)
                true
            }
            R.id.action_audio_caption -> {
                viewModel.switchAudioCaption()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The user-action and analytics log is sent on every resume, and a page view on every start.
     */
    override fun onResume() {
        super.onResume()
        viewModel.sendUserActionAndAnalyticsViewLog()
    }

    override fun onStart() {
        super.onStart()

        orientationListener?.enable()
        viewModel.sendPageView()

        // Headset events are delivered on the main thread; the receiver listens for both wired
        // plug and Bluetooth headset connection changes.
        headsetSubscription = headsetEventReceiver.headsetConnectedEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UiEventConsumer(this, 2))
        requireContext().registerReceiver(
            headsetEventReceiver,
            IntentFilter().apply {
                addAction(Intent.ACTION_HEADSET_PLUG)
                addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            }
        )
    }

    /**
     * Undoes onStart in the same fragment visit: orientation tracking stops, the controller is
     * suspended, and the receiver and subscription are released.
     */
    override fun onStop() {
        orientationListener?.disable()
        controllerAdapter.suspend()

        // unregisterReceiver throws if the receiver is not registered; the unconditional register
        // in onStart keeps this call paired.
        requireContext().unregisterReceiver(headsetEventReceiver)
        headsetSubscription.dispose()

        super.onStop()
    }

    /**
     * When the window regains focus while the controller is fullscreen, for example after a
     * dialog, the system UI is hidden and made transparent again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && controllerAdapter.isFullscreen()) {
            SystemUiUtil.hideSystemUi(requireActivity().window)
            SystemUiUtil.makeSystemUiTransparent(requireActivity().window)
        }
    }

    /**
     * The steps run in order so that releasePlayer, which uses binding!!, runs while the binding
     * still exists; the binding is nulled only after super.
     */
    override fun onDestroyView() {
        binding!!.playerOverlayView.triggerButtonClickListener = null
        binding!!.playerOverlayView.repeatButtonClickListener = null
        binding!!.recyclerView.adapter = null
        controllerAdapter.clearListeners()
        releasePlayer()
        // clear disposes the held subscriptions but leaves the composite usable for a later view
        // of the same fragment.
        disposables.clear()
        menuItemStatus.items = null
        super.onDestroyView()
        binding = null
    }

    /**
     * The handler's currentState can be null before its first layout; the fallback then uses the
     * application's orientation flag, e.g. isLandscape true with no state gives State.LAND.
     */
    fun resolveLayoutState(): State {
        val application = GyaoApplication.get(requireContext())
        return this.playerLayoutHandler.currentState
            ?: if (application.isLandscape) State.LAND else State.PORT
    }

    /**
     * Needs a non-null binding; after release the menu status marks the player NOT_PLAYABLE and
     * the host is asked to show its action bar.
     */
    fun releasePlayer() {
        controllerAdapter.release()
        binding!!.playerContainer.removeAllViews()
        menuItemStatus.playerViewStatus = RentalPlayerMenuItemStatus.PlayerViewStatus.NOT_PLAYABLE
        playerFragmentListener?.showActionBar()
    }

    fun showPlaybackSpeedDialog(
        from: PlaybackSpeedDialogFrom
    ) {
        // The chosen speed is saved into the shared parameter object, and the whole object is then
        // pushed to the controller so playback uses it.
        with(viewModel.videoPlayerParameter) {
            PlaybackSpeedDialog(requireContext(), playbackSpeed, from) {
                savePlaybackSpeed(it)
                controllerAdapter.setVideoPlayerParameter(this)
            }.also {
                // Called before show so the dialog does not bring back the hidden system UI.
                it.preventSystemUIAppearance(requireActivity())
            }.show()
        }
    }

    fun showVideoQualityDialog(
        from: PlayerLogger.From
    ) {
        with(viewModel.videoPlayerParameter) {
            // The quality line is read once, so preselection, save and event log all use the same
            // line value.
            val videoQualityLineValue = videoQualityLine
            RentalVideoQualityDialog(
                requireContext(), videoQualityLineValue, videoQuality(videoQualityLineValue)
            ) { videoQualityValue ->
                saveVideoQuality(videoQualityLineValue, videoQualityValue)
                controllerAdapter.setVideoPlayerParameter(this)
                viewModel.sendChangeVideoQualityEventLog(
                    videoQualityLineValue, videoQualityValue, from
                )
            }.also {
                it.preventSystemUIAppearance(requireActivity())
            }.show()
        }
    }
}
