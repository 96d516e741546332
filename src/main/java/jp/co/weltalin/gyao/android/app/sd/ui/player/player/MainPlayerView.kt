/*
 * Extends the foundation player view with a bottom-sheet episode list used in fullscreen,
 * ten-second forward and rewind buttons and a next-episode button. During construction,
 * inflateLayout and initViews bind the base player widgets through super.init and wire the sheet,
 * touch and click handlers. After that, the list adapter is attached to the recycler view.
 * Bottom-sheet states drive isExpanded, list scrolling and the controlVisibility stream, and the
 * playback control's own visibility stream collapses the sheet again. Rx subscriptions are held in
 * compositeDisposable until release.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.player

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.player.VideoListScrollController
import jp.co.weltalin.gyao.android.app.sd.ui.player.adapter.PlayerVideoListAdapter
import jp.co.weltalin.gyao.android.app.sd.ui.player.view.VideoListCoordinatorLayout
import jp.co.weltalin.gyao.android.app.ui.player.adapter.GyaoEpisodeVideoItem
import jp.co.weltalin.gyao.android.app.ui.player.model.GyaoEpisodes
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * Because of JvmOverloads, Java and XML inflation can call this with only a context and attribute
 * set, which leaves all three listeners null; a null listener makes its action do nothing.
 */
open class MainPlayerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    private val bottomSheetExpandedListener: (() -> Unit)? = null,
    private val nextVideoButtonClickListener: ((GyaoEpisodeVideoItem) -> Unit)? = null,
    private val videoListItemClickListener: ((GyaoEpisodeVideoItem) -> Unit)? = null
) : jp.co.weltalin.gyao.foundation.player.MainPlayerView(context, attributeSet) {

    /**
     * Assigned in initViews. An override of initViews must set it before onSlide or setInset touch
     * it.
     */
    protected lateinit var control: View
    /**
     * True only from a STATE_EXPANDED callback until the next STATE_COLLAPSED callback. It gates
     * list item clicks and the control fade while sliding.
     */
    private var isExpanded: Boolean = false
    /**
     * Copy of the last setFullscreen argument. The next button is shown only while it is true.
     */
    private var isFullscreen: Boolean = false
    /**
     * Starts as true, so a new subscriber receives the current list state at once. Only
     * showProgramList pushes values into it.
     */
    private val controlVisibility: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    private val compositeDisposable = CompositeDisposable()
    private val videoListScrollController = VideoListScrollController()

    private var recyclerView: RecyclerView? = null
    protected lateinit var seekBar: SeekBar

    private val adapter: PlayerVideoListAdapter

    /**
     * inflateLayout and initViews are open and run from init. Overrides therefore execute before
     * any subclass property initialisers. The adapter is created only after initViews returns, but
     * the next-button handler reads it only when clicked.
     */
    init {
        inflateLayout(context)
        initViews()
        // Taps on list items are ignored unless the sheet is fully expanded. An accepted tap also
        // hides the playback controls.
        adapter = PlayerVideoListAdapter({
            if (isExpanded) {
                videoListItemClickListener?.invoke(it)
                playbackControl.hideControl()
            }
        })
        recyclerView?.run {
            adapter = this@MainPlayerView.adapter
            // Stops the list from dispatching nested scrolls to the enclosing coordinator and its
            // bottom-sheet behavior. The scroll controller below governs list scrolling instead.
            isNestedScrollingEnabled = false
            addOnItemTouchListener(videoListScrollController)
        }
    }

    protected open fun inflateLayout(context: Context) {
        View.inflate(context, R.layout.main_player_view, this)
    }

    protected open fun initViews() {
        val videoLayout = findViewById<ViewGroup>(R.id.video)
        control = findViewById(R.id.control)
        val playPauseButton = findViewById<ToggleButton>(R.id.play_pause_button)
        val scaleButton = findViewById<ToggleButton>(R.id.scale_button)
        val blackoutView = findViewById<ViewStub>(R.id.observable_blackout_view)
        val currentTime = findViewById<TextView>(R.id.current_time)
        val remainingTime = findViewById<TextView>(R.id.remaining_time)
        seekBar = findViewById(R.id.seek_bar)
        // The seek bar is stored in a field before super.init receives it, so subclasses can reach
        // it later.
        super.init(videoLayout, control, playPauseButton, scaleButton, blackoutView, currentTime, remainingTime, seekBar)

        recyclerView = findViewById(R.id.videoListRecyclerView)

        val bottomSheetLayout = findViewById<LinearLayout>(R.id.bottomSheet)
        // If the layout has no bottomSheet view, none of the sheet, tap, next, skip or visibility
        // wiring below is installed.
        if (bottomSheetLayout != null) {
            val behavior = BottomSheetBehavior.from(bottomSheetLayout)
            // Set while the sheet is dragged, so the touch ending the drag does not toggle the controls
            var isStateChanged = false
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // While dragging, the display timeout is disabled so the controls stay up,
                        // and the list is shown.
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            isStateChanged = true
                            playbackControl.disableDisplayTimeout()
                            showProgramList(true)
                        }
                        // Once collapsed, list scrolling is locked and both the controls and the
                        // list are hidden.
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            videoListScrollController.disableScroll = true
                            isExpanded = false
                            playbackControl.hideControl()
                            showProgramList(false)
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            videoListScrollController.disableScroll = false
                            isExpanded = true
                            bottomSheetExpandedListener?.invoke()
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    if (!isExpanded) {
                        // slideOffset goes from 0 when collapsed to 1 when expanded. At 0.25 the
                        // control alpha is 0.75 and the title alpha is 0.25. The control fade
                        // applies only while rising from a non-expanded state.
                        control.alpha = 1 - slideOffset
                    }
                    findViewById<TextView>(R.id.programTitle).alpha = slideOffset
                }
            })

            val mainPlayerView = findViewById<VideoListCoordinatorLayout>(R.id.mainPlayerView)
            mainPlayerView?.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    // A finger lift toggles the controls unless a drag happened since the last
                    // lift or the sheet is expanded. Returning false leaves the event unconsumed
                    // for other handlers.
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (!isStateChanged) {
                            if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                                playbackControl.disableDisplayTimeout()
                                if (playbackControl.isVisibleControl) playbackControl.hideControl()
                                else {
                                    // The display timeout is re-enabled only when the controls are
                                    // being shown. When hiding them, it stays disabled from the
                                    // line above.
                                    playbackControl.enableDisplayTimeout()
                                    playbackControl.showControl()
                                }
                            }
                        }
                        // Cleared on every lift, so only the touch that ends a drag is suppressed.
                        isStateChanged = false
                    }
                    return false
                }
            })

            val nextVideoButton = findViewById<Button>(R.id.nextVideoButton)
            nextVideoButton?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // When the adapter reports no next video, the click does nothing.
                    val nextVideo = adapter.nextVideo()
                    if (nextVideo != null) nextVideoButtonClickListener?.invoke(nextVideo)
                }
            })

            val forwardButton = findViewById<View>(R.id.forward_button)
            val rewindButton = findViewById<View>(R.id.rewind_button)
            // withLatestFrom pairs each click with the most recent player. Clicks made before the
            // player stream has emitted anything are dropped.
            compositeDisposable.add(RxView.clicks(forwardButton).withLatestFrom(
                player,
                BiFunction<Any, Player, Player> { _, player ->
                    player
                }).subscribe {
                // Skips 10000 ms forward. The rewind handler passes the negative of its constant
                // to skip back.
                it.skip(MILLISECONDS_AT_FORWARD)
            })
            compositeDisposable.add(RxView.clicks(rewindButton).withLatestFrom(
                player,
                BiFunction<Any, Player, Player> { _, player ->
                    player
                }).subscribe {
                it.skip(-MILLISECONDS_AT_REWIND)
            })

            // Each change in control visibility shows or hides the list to match and forces the
            // sheet back to collapsed.
            compositeDisposable.add(playbackControl.controlVisibility().subscribe({
                showProgramList(it)
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }))
        }
    }

    /**
     * Besides toggling the list and the control background, this is the only feeder of
     * controlVisibility. Observers therefore see list visibility coming from dragging, collapsing
     * and the control stream.
     */
    private fun showProgramList(isShown: Boolean) {
        if (isShown) {
            findViewById<ConstraintLayout>(R.id.controlWrapper).background = ContextCompat.getDrawable(context, R.drawable.background_player_control)
            recyclerView?.visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.controlWrapper).background = null
            recyclerView?.visibility = View.INVISIBLE
            // Hides the title when the list goes away, because onSlide only sets the title alpha
            // during sheet movement.
            findViewById<TextView>(R.id.programTitle).alpha = 0f
        }
        controlVisibility.onNext(isShown)
    }

    fun setTitle(title: ProgramTitle) {
        val programTitle = findViewById<TextView>(R.id.programTitle)
        programTitle.text = title.value
    }

    fun setVideoList(episodes: GyaoEpisodes) {
        adapter.setVideoList(episodes)
        updateNextButtonVisibility()
    }

    fun setVideoUniId(videoUniId: VideoUniId) {
        adapter.setVideoUniId(videoUniId)
        updateNextButtonVisibility()
    }

    private fun updateNextButtonVisibility() {
        // Needs both a next video and fullscreen. For example, a next episode outside fullscreen
        // still gives GONE. Both list setters call this because either one can change the
        // adapter's next video.
        findViewById<Button>(R.id.nextVideoButton).visibility = if (adapter.nextVideo() != null && isFullscreen) VISIBLE else GONE
    }

    fun setAnimationStatus(shouldPlayAnimation: Boolean) {
        adapter.setAnimationStatus(shouldPlayAnimation)
    }

    /**
     * Leaving fullscreen hides the sheet, the next button and the title. Entering fullscreen shows
     * the sheet and re-evaluates the next button.
     */
    override fun setFullscreen(isFullscreen: Boolean) {
        super.setFullscreen(isFullscreen)
        this.isFullscreen = isFullscreen
        if (isFullscreen) {
            findViewById<LinearLayout>(R.id.bottomSheet)?.visibility = View.VISIBLE
            updateNextButtonVisibility()
        } else {
            findViewById<LinearLayout>(R.id.bottomSheet)?.visibility = View.GONE
            findViewById<Button>(R.id.nextVideoButton)?.visibility = View.GONE
            findViewById<TextView>(R.id.programTitle)?.alpha = 0f
        }
        setControlBarMarginBottom(isFullscreen)
    }

    private fun setControlBarMarginBottom(isFullscreen: Boolean) {
        val controlBar = findViewById<LinearLayout>(R.id.controlBar)
        if (controlBar != null) {
            val params = controlBar.layoutParams as ViewGroup.MarginLayoutParams
            // In fullscreen the control bar is lifted by the collapsed list height so the list
            // does not cover it. Otherwise the bottom margin returns to 0, and the other margins
            // are preserved.
            val marginBottom = if (isFullscreen) context.resources.getDimensionPixelSize(R.dimen.player_video_list_small_height) else 0
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, marginBottom)
            controlBar.layoutParams = params
        }
    }

    override fun release() {
        // clear disposes the skip and visibility subscriptions but leaves the composite usable. It
        // runs before the base class releases its own resources.
        compositeDisposable.clear()
        super.release()
    }

    fun controlVisibility(): Observable<Boolean> = controlVisibility

    fun setInset(inset: WindowInsetsCompat) {
        // Insets are delivered only to the control overlay, not to the whole view.
        ViewCompat.dispatchApplyWindowInsets(control, inset)
    }

    fun applyInsets(isFullscreen: Boolean) {
        // Acts only below Lollipop; on newer versions the method does nothing. Fullscreen requests
        // a new fitSystemWindows pass, while windowed mode applies an all-zero rect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (isFullscreen) requestFitSystemWindows()
            else super.fitSystemWindows(noInsets)
        }
    }

    companion object {
        private val noInsets = Rect(0, 0, 0, 0)
        /**
         * Both skip distances are in milliseconds, ten seconds each.
         */
        private const val MILLISECONDS_AT_FORWARD = 10000
        private const val MILLISECONDS_AT_REWIND = 10000
    }
}
