/*
 * Shows one genre's timeline as a scrolling list of playable items inside a parent fragment, and
 * switches items between normal and fullscreen layouts. onViewCreated gets a genre-keyed
 * TimelinePageViewModel and a TimelineContentIdViewModel, both scoped to the parent, then observes
 * spaceId and timeline. The spaceId observer builds the TimelineAdapter, subscribes to its
 * layout-state stream and attaches the snap helper, while the timeline observer pushes items,
 * loading and errors into the views. onStart, onStop and setUserVisibleHint start and stop
 * content-id observation, the orientation listener and the headset receiver, and suspend playback.
 * Fullscreen state drives the activity's requested orientation, toolbar, bottom nav and system UI.
 */
package jp.co.weltalin.gyao.android.app.ui.timeline

import android.bluetooth.BluetoothHeadset
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.receiver.HeadsetEventReceiver
import jp.co.weltalin.gyao.android.app.sd.ui.SystemUiUtil
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureFragment
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.player.layout.OrientationListener
import jp.co.weltalin.gyao.android.app.ui.player.layout.State
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.OnScrollListener
import jp.co.weltalin.gyao.android.app.view.ErrorView
import jp.co.weltalin.gyao.android.core.domain.model.feature.TimelineGenre
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.item.timeline.TimelineContentId
import jp.co.weltalin.gyao.android.core.domain.model.track.SpaceId
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors

import androidx.recyclerview.widget.RecyclerView

import timber.log.Timber

// The views of fragment_timeline_page, looked up by id.
private val TimelinePageFragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
/**
 * Like the lookup above, each access calls requireView() and findViewById again, so these throw if
 * read before onCreateView returns or after the view is destroyed.
 */
private val TimelinePageFragment.swipeRefresh: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipeRefresh)
private val TimelinePageFragment.progressBar: View get() = requireView().findViewById(R.id.progressBar)
private val TimelinePageFragment.errorView: ErrorView get() = requireView().findViewById(R.id.errorView)

class TimelinePageFragment : Fragment() {

    // Read once on first use; arguments!! throws unless the fragment was built by newInstance. The
    // id's value also keys the ViewModel, so each genre gets its own instance under the parent.
    private val genreId by lazy { arguments!!.getParcelable<GenreId>(ARGS_GENRE_ID) }
    @VisibleForTesting
    internal lateinit var viewModel: TimelinePageViewModel
    private lateinit var timelineContentIdViewModel: TimelineContentIdViewModel
    @VisibleForTesting
    internal lateinit var layoutManager: TimelineLayoutManager
    @VisibleForTesting
    internal var adapter: TimelineAdapter? = null
    @VisibleForTesting
    internal var timelineSnapHelper: TimelineSnapHelper? = null
    @VisibleForTesting
    internal var layoutStateDisposable: Disposable = Disposables.empty()
    private var orientationListener: OrientationListener? = null
    private val receiver: HeadsetEventReceiver = HeadsetEventReceiver()
    // Subscribed in onStart and disposed in onStop, together with the receiver registration.
    private var headsetStateDisposables: Disposable = Disposables.empty()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // A new listener is made for each view; onStart enables it, onStop disables it and
        // onDestroyView drops it.
        orientationListener = object : OrientationListener(requireContext()) {
            override fun onOrientationStateChanged(orientation: Int) {
                val rotationMode =
                        Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)

                // Sensor rotation only changes the layout when the system auto-rotate setting is
                // 1; when it is locked (0, also the default if unset), turning the device does
                // nothing. Example: with auto-rotate on, turning to landscape asks for fullscreen
                // at the first visible position.
                if (rotationMode == 1) {
                    adapter?.configurationChange(
                            isFullscreen = orientation != Configuration.ORIENTATION_PORTRAIT,
                            position = layoutManager.findFirstVisibleItemPosition())
                }
            }
        }
        return inflater.inflate(R.layout.fragment_timeline_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both ViewModels are scoped to the parent, so they outlive this fragment's view as long
        // as the parent lives.
        val parent = parentFragment!!
        viewModel = ViewModelProviders.of(
                parent,
                TimelinePageViewModel.Factory(genreId, activity!!.application)
        ).get(genreId.value, TimelinePageViewModel::class.java).apply {
            // The visibility check is passed as a lambda, so it is read whenever the logger
            // invokes it, not fixed at this point.
            logger.setLifecycleOwner(this@TimelinePageFragment) { isValidUserVisibleHint }
        }
        timelineContentIdViewModel = ViewModelProviders.of(parent).get(genreId.timelineContentIdViewModelKey(), TimelineContentIdViewModel::class.java)
        recyclerView.setHasFixedSize(true)
        // With no item animator, adapter change notifications redraw items without animation.
        recyclerView.itemAnimator = null
        layoutManager = TimelineLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(object : OnScrollListener(20) {
            // Reaching the bottom asks the ViewModel for more items; when the callback fires is
            // decided by OnScrollListener.
            override fun onScrollToBottom() {
                viewModel.fetch()
            }
        })
        // spaceId is where the adapter is created; until it emits, timeline updates only change
        // the progress and error views because adapter is null.
        viewModel.spaceId.observe(viewLifecycleOwner, spaceIdObserver)
        viewModel.timeline.observe(viewLifecycleOwner, timelineObserver)
        swipeRefresh.setColorSchemeResources(R.color.gyao_pink)
        swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Resets the last clicked item's holder and clears the clicked position; if that
                // holder is not laid out, the clicked position is kept.
                adapter?.disposePlayerStatus()
                adapter?.clickedPosition()?.let {
                    (recyclerView.findViewHolderForLayoutPosition(it)
                            as? TimelineAdapter.TimelineViewHolder)?.let {
                        it.reset()
                        adapter?.resetClickedPosition()
                    }
                }
                // Marking refresh first makes the timeline observer hide the progress bar and
                // clear the flag once loading ends.
                swipeRefresh.isRefreshing = true
                viewModel.reload()
            }
        })

        // The root view must be focusable and focused to receive the BACK key through its
        // OnKeyListener.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(object: View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // BACK is consumed only on ACTION_UP while fullscreen: it leaves fullscreen at the
                // clicked position (0 if none) and returns true. ACTION_DOWN and every other case
                // return false.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        // Do Nothing
                    } else if (event.action == KeyEvent.ACTION_UP) {
                        if (viewModel.isFullscreen) {
                            adapter?.changeLayoutState(
                                    isFullscreen = false,
                                    layoutStateFrom = TimelineAdapter.LayoutStateFrom.BACK_BUTTON,
                                    position = adapter?.clickedPosition() ?: 0
                            )
                            return true
                        }
                    }
                }

                return false
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Only a page that is visible, and whose parent is not mid setAdapter, hides the restart
        // view and starts content-id observation.
        if (isValidUserVisibleHint) {
            (activity as MainActivity?)?.restartPlayingView?.visibility = View.GONE
            startObservingTimelineContentId()
        }

        // Restores the fullscreen chrome when the page restarts while the adapter is still in the
        // FULL state.
        if (adapter?.timelineLayoutState()?.value?.layoutState == State.FULL) {
            fullscreenUi()
        }

        orientationListener?.enable()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        // Must stay paired with unregisterReceiver in onStop; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        context?.registerReceiver(receiver, intentFilter)
        headsetStateDisposables = receiver.headsetConnectedEvent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (
                        { connected ->
                            if (!connected) {
                                // A headset disconnect suspends playback, handled on the main
                                // thread.
                                adapter?.suspend()
                            }
                        },
                        { Timber.e(it) }
                )
    }

    override fun onStop() {
        super.onStop()
        orientationListener?.disable()
        adapter?.suspend()
        context?.unregisterReceiver(receiver)
        headsetStateDisposables.dispose()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Captured before super updates the hint, so the transition can be detected.
        val oldValue = userVisibleHint
        super.setUserVisibleHint(isVisibleToUser)
        // Ignored before STARTED, where onStart handles visibility. Only a false-to-true change
        // starts observation and sends a page view; any other call, including true again, stops
        // observation and suspends playback.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            if (!oldValue && isVisibleToUser) {
                (activity as MainActivity?)?.restartPlayingView?.visibility = View.GONE
                startObservingTimelineContentId()
                viewModel.sendPageView()
            } else {
                stopObservingTimelineContentId()
                adapter?.suspend()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ViewModels outlive this view, so observers and the layout-state subscription are
        // cleared here.
        viewModel.timeline.removeObserver(timelineObserver)
        viewModel.spaceId.removeObserver(spaceIdObserver)
        layoutStateDisposable.dispose()
        orientationListener = null
        // Detaching removes the snap helper's listeners from the old RecyclerView.
        timelineSnapHelper?.attachToRecyclerView(null)
        resetUi()
        (activity as? MainActivity)?.showHome()
    }

    // If the parent is not a FeatureFragment, the left side is true and only userVisibleHint
    // decides.
    @VisibleForTesting
    val isValidUserVisibleHint
        get() = (parentFragment as? FeatureFragment)?.isDuringSetAdapter != true && userVisibleHint

    // Example: loading while pulled to refresh hides the progress bar, since the refresh spinner
    // already shows; loading without refresh shows it.
    private val timelineObserver = Observer<TimelinePageViewModel.TimelineStatus> {
        if (it == null) return@Observer
        val (isLoading, items, error) = it
        progressBar.visibility =
                if (isLoading)
                    if (swipeRefresh.isRefreshing)
                        View.GONE
                    else
                        View.VISIBLE
                else
                    View.GONE
        if (error != null) {
            errorView.visibility = View.VISIBLE
            errorView.bind(GyaoNetworkErrors.from(error),
                    object : ErrorView.OnReloadClickListener {
                        override fun onReloadClick() {
                            // A known spaceId means the first load succeeded, so retry reloads;
                            // otherwise the first fetch is retried.
                            if (viewModel.spaceId.value != null) {
                                viewModel.reload()
                            } else {
                                viewModel.fetchFirst()
                            }
                        }
                    })
        } else {
            errorView.visibility = View.GONE
            adapter?.setList(viewModel.autoPlayContentId, items)
            if (!isLoading && swipeRefresh.isRefreshing) {
                swipeRefresh.isRefreshing = false
            }
        }
    }
    // Marks playback active and snaps to the next item, where the snap callback then presses its
    // start button.
    @VisibleForTesting
    val nextPlayListener: (Int) -> Unit = {
        viewModel.isPlaying = true
        timelineSnapHelper?.snapToPosition(it)
    }
    @VisibleForTesting
    val playingStateChangeListener: (Boolean) -> Unit = {
        viewModel.isPlaying = it
    }
    // Every emission builds a new adapter and subscription; spaceId!! throws on a null value.
    private val spaceIdObserver = Observer<SpaceId> { spaceId ->
        adapter = TimelineAdapter(
                context = requireContext(),
                defaultSpaceId = spaceId!!,
                nextPlayListener = nextPlayListener,
                playingStateChangeListener = playingStateChangeListener,
                clickListener = { viewModel.sendClickLog(it) }
        )

        layoutStateDisposable = adapter!!.timelineLayoutState()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { viewModel.isEqualBeforeState(it.layoutState).not() }
                .subscribe({
                    val (layoutState, from, bindPosition) = it

                    adapter?.setLandscape(layoutState.isLandscape())

                    // If rotation is locked state, layoutManager doesn't scrollToPositionWithOffset() by orientation change.
                    if (Settings.System.getInt(requireContext().contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
                            || from != TimelineAdapter.LayoutStateFrom.ROTATION) {
                        layoutManager.scrollToPositionWithOffset(bindPosition, 0)
                    }

                    (recyclerView.findViewHolderForLayoutPosition(bindPosition)
                            as? TimelineAdapter.TimelineViewHolder)?.let {
                        if (userVisibleHint) viewModel.sendZoomEventLog(layoutState, from == TimelineAdapter.LayoutStateFrom.ROTATION)
                        viewModel.setState(layoutState)
                        if (layoutState.isFullscreen()) {
                            it.maximizeScreen()
                            // Fullscreen forces sensor landscape and locks scrolling and
                            // pull-to-refresh; leaving it sets UNSPECIFIED, which resetUi then
                            // turns into portrait on non-tablets.
                            activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                            fullscreenUi()
                            layoutManager.disableScroll()
                            swipeRefresh.isEnabled = false
                        } else {
                            it.normalizeScreen()
                            activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                            resetUi()
                            layoutManager.enableScroll()
                            swipeRefresh.isEnabled = true
                        }
                        adapter?.setPlayerScaleChecked(layoutState.isFullscreen())
                        it.setScaleChecked(layoutState.isFullscreen())

                        // Passes the visible range so the adapter can update the items on screen.
                        val firstPosition = layoutManager.findFirstVisibleItemPosition()
                        val lastPosition = layoutManager.findLastVisibleItemPosition()
                        adapter?.notifyLayoutChanged(
                                firstPosition,
                                lastPosition,
                                5
                        )
                    }
                }, { Timber.e(it) })
        recyclerView.adapter = adapter

        // After a snap, a playing timeline logs auto play and clicks the snapped item's start
        // button; a missing or hidden button means nothing happens.
        timelineSnapHelper = TimelineSnapHelper { position ->
            if (viewModel.isPlaying) {
                viewModel.sendAutoPlayEventLog(true)
                recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<ImageButton>(R.id.startButton)?.takeIf { it.visibility == View.VISIBLE }?.callOnClick()
            }
        }
        // SnapHelper.attachToRecyclerView throws if another fling listener is already set, so a
        // helper made by a later spaceId emission stays unattached.
        if (recyclerView.onFlingListener == null) {
            timelineSnapHelper?.attachToRecyclerView(recyclerView)
        }
    }
    // Each non-null content id triggers a first fetch for that id.
    private val timelineContentIdObserver = Observer<TimelineContentId> {
        it?.let { viewModel.fetchFirst(it) }
    }

    private fun startObservingTimelineContentId() {
        // LiveData delivers its latest value to a newly active observer, so starting observation
        // can trigger fetchFirst at once.
        timelineContentIdViewModel.timelineContentId.observe(viewLifecycleOwner, timelineContentIdObserver)
    }

    private fun stopObservingTimelineContentId() {
        timelineContentIdViewModel.timelineContentId.removeObserver(timelineContentIdObserver)
    }

    @VisibleForTesting
    fun fullscreenUi() {
        (activity as? MainActivity)?.apply {
            hideToolbar()
            hideBottomNav()
            SystemUiUtil.hideSystemUi(window)
        }
    }

    @VisibleForTesting
    fun resetUi() {
        // Tablets keep their current orientation; phones are forced back to portrait.
        if (!GyaoApplication.get(requireContext()).isTablet) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        (activity as? MainActivity)?.apply {
            showToolbar()
            showBottomNav()
            SystemUiUtil.resetSystemUi(window)
        }
    }

    companion object {

        private const val ARGS_GENRE_ID = "genre_id"

        @JvmStatic
        fun newInstance(genre: TimelineGenre) = TimelinePageFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARGS_GENRE_ID, genre.id)
            }
        }
    }

}
