/*
 * A player view that inflates its own layout, passes the video, control and seek widgets to the
 * parent player class, and adds a bottom sheet holding an episode list and a recommendation list.
 * While the sheet is dragged, the controls and list titles fade by slide offset. When it settles
 * expanded or collapsed, it switches list scrolling, control visibility and the expanded callback.
 * Forward and rewind clicks are paired with the latest player emission. The next-video button
 * depends on fullscreen mode and on the adapter having a next video. The Rx subscriptions made in
 * init live until release clears them.
 */
package jp.co.weltalin.gyao.android.app.ui.player.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.ViewMainPlayerBinding
import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerLogger.ListType
import jp.co.weltalin.gyao.android.app.ui.player.recommendlist.RecommendVideoListAdapter
import jp.co.weltalin.gyao.android.app.ui.player.videolist.PlayerVideoListAdapter
import jp.co.weltalin.gyao.android.app.ui.player.videolist.VideoListItem
import kotlin.jvm.internal.Ref
import unnamed.ForwardSeekConsumer
import unnamed.PlayerSelector
import unnamed.PlayerSheetConsumer
import unnamed.PlayerTouchListener
import unnamed.RewindSeekConsumer

/**
 * T ties the episode adapter's items to the item handed to the next-video callback.
 */
class MainPlayerView<T : VideoListItem> @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    val adapter: PlayerVideoListAdapter<T>,
    recommendAdapter: RecommendVideoListAdapter,
    val bottomSheetExpandedListener: ((ListType) -> Unit)? = null,
    val nextVideoButtonClickListener: ((T, ListType) -> Unit)? = null
) : jp.co.weltalin.gyao.foundation.player.MainPlayerView(context, attributeSet) {

    companion object {
        /**
         * 16 divided by 9, about 1.778.
         */
        const val ASPECT_RATIO_DEFAULT: Float = 16f / 9f

        private val EMPTY_RECT = Rect(0, 0, 0, 0)
    }

    /**
     * Mirrors the last value passed to setFullscreen. It is read by updateNextVideoButton.
     */
    private var fullscreen = false
    /**
     * Set only when the sheet settles expanded or collapsed, not during a drag. It gates the
     * control fade in onSlide and the adapter's interception.
     */
    private var bottomSheetExpanded = false
    private val binding: ViewMainPlayerBinding = ViewMainPlayerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Starts at true, so a new subscriber gets the current visibility at once.
     */
    private val controlVisibilitySubject = BehaviorSubject.createDefault(true)
    /**
     * Emits on every attach. A subscriber that arrives after an attach misses that emission.
     */
    private val playerPreparedSubject = PublishSubject.create<Unit>()

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * One controller is shared by both recycler views, so one isDisableScroll flag governs
     * scrolling in both lists.
     */
    private val scrollController = VideoListScrollController()

    /**
     * The selected list, EPISODE by default. It drives showListType and setControlsVisible and is
     * passed to both callbacks.
     */
    private var listType: ListType = ListType.EPISODE

    /**
     * Only insertions trigger a recompute of the next-video button. Removals and content changes
     * do not.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            updateNextVideoButton()
        }
    }

    init {
        // Setup player views
        binding.run {
            // The binding field is declared above this init block, so Kotlin inflates it before
            // these widgets are handed to the parent class.
            super.init(
                videoView,
                controlView,
                playPauseButton,
                controlBar.scaleButton,
                progressBar,
                controlBar.currentTimeView,
                controlBar.durationView,
                controlBar.seekBar
            )

            // Setup bottom sheet
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // A mutable flag shared with the touch listener. It is set to true when a drag starts,
            // and nothing in this class resets it.
            val filterSwipeAction = Ref.BooleanRef()
            // Keeps the gesture-navigation bottom inset from being added to the sheet's peek
            // height.
            bottomSheetBehavior.isGestureInsetBottomIgnored = true
            bottomSheetBehavior.setBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Controls fade only while the sheet opens from collapsed. For example, at
                    // slideOffset 0.25 the controls sit at alpha 0.75 and the titles at 0.25. Once
                    // expanded, sliding back down leaves the control alpha as it is.
                    if (!bottomSheetExpanded) {
                        controlView.alpha = 1 - slideOffset
                    }
                    videoListTitle.alpha = slideOffset
                    listSeparator.alpha = slideOffset
                    recommendListTitle.alpha = slideOffset
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // While the sheet is dragged, the controls are forced visible and their
                        // display timeout is turned off. Any state not listed here, such as
                        // settling, is ignored.
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            filterSwipeAction.element = true
                            playbackControl.disableDisplayTimeout()
                            setControlsVisible(true)
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            scrollController.isDisableScroll = false
                            bottomSheetExpanded = true
                            bottomSheetExpandedListener?.invoke(listType)
                        }
                        // Collapsing turns off list scrolling and hides the controls, the list and
                        // its titles.
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            scrollController.isDisableScroll = true
                            bottomSheetExpanded = false
                            playbackControl.hideControl()
                            setControlsVisible(false)
                        }
                    }
                }
            })
            binding.mainPlayerView.setOnTouchListener(
                PlayerTouchListener(
                    filterSwipeAction,
                    bottomSheetBehavior,
                    this@MainPlayerView
                )
            )

            // When expanded, the listener hides the controls and returns false. Otherwise it
            // returns true.
            adapter.interceptListener = {
                if (bottomSheetExpanded) {
                    playbackControl.hideControl()
                    false
                } else {
                    true
                }
            }

            nextVideoButton.setOnClickListener {
                // Does nothing when the adapter has no next video or no callback is set.
                adapter.nextVideo()?.let { nextVideoButtonClickListener?.invoke(it, listType) }
            }

            videoListTitle.setOnClickListener { showListType(ListType.EPISODE) }
            recommendListTitle.setOnClickListener { showListType(ListType.RECOMMEND) }

            // Each click is paired with the latest player emission. Clicks made before the player
            // has emitted are dropped.
            forwardButton.clicks().withLatestFrom(player, PlayerSelector())
                .subscribe(ForwardSeekConsumer())
                .addTo(disposables)

            rewindButton.clicks().withLatestFrom(player, PlayerSelector())
                .subscribe(RewindSeekConsumer())
                .addTo(disposables)

            // Every control-visibility change is passed to the sheet consumer together with this
            // view and the sheet behavior.
            playbackControl.controlVisibility()
                .subscribe(PlayerSheetConsumer(this@MainPlayerView, bottomSheetBehavior))
                .addTo(disposables)

            // Setup video list
            recyclerView.setHasFixedSize(true)
            // No item animations run on list updates.
            recyclerView.itemAnimator = null
            recyclerView.adapter = adapter
            // Keeps the list from sending nested scroll events that the sheet behavior would react
            // to.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.addOnItemTouchListener(scrollController)

            // Setup recommended list
            recommendRecyclerView.setHasFixedSize(true)
            recommendRecyclerView.itemAnimator = null
            recommendRecyclerView.adapter = recommendAdapter
            recommendRecyclerView.isNestedScrollingEnabled = false
            recommendRecyclerView.addOnItemTouchListener(scrollController)

            // Update next video button visibility
            updateNextVideoButton()
        }
    }

    /**
     * Shows the chosen list, hides the other one and highlights the chosen title. Other ListType
     * values leave the list and listType unchanged.
     */
    fun showListType(type: ListType) {
        when (type) {
            ListType.EPISODE -> {
                binding.recyclerView.visibility = VISIBLE
                binding.recommendRecyclerView.visibility = GONE
                listType = type
                binding.videoListTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.recommendListTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.player_unselected_video_list_title
                    )
                )
            }
            ListType.RECOMMEND -> {
                binding.recyclerView.visibility = GONE
                binding.recommendRecyclerView.visibility = VISIBLE
                listType = type
                binding.videoListTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.player_unselected_video_list_title
                    )
                )
                binding.recommendListTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            else -> {
            }
        }
    }

    /**
     * Only the selected list is shown or hidden. Hiding uses INVISIBLE so the list keeps its
     * layout space. Title alphas are set to zero on hide but are not restored here; onSlide brings
     * them back. The subject emits on every call, even when the value has not changed.
     */
    fun setControlsVisible(visible: Boolean) {
        if (visible) {
            binding.controlWrapper.background = ContextCompat.getDrawable(
                context,
                R.drawable.background_player_control
            )
            when (listType) {
                ListType.EPISODE -> binding.recyclerView.visibility = VISIBLE
                ListType.RECOMMEND -> {
                    binding.recommendRecyclerView.visibility = VISIBLE
                }
                else -> {
                }
            }
        } else {
            binding.controlWrapper.background = null
            when (listType) {
                ListType.EPISODE -> binding.recyclerView.visibility = INVISIBLE
                ListType.RECOMMEND -> {
                    binding.recommendRecyclerView.visibility = INVISIBLE
                }
                else -> {
                }
            }
            binding.videoListTitle.alpha = 0f
            binding.listSeparator.alpha = 0f
            binding.recommendListTitle.alpha = 0f
        }
        controlVisibilitySubject.onNext(visible)
    }

    /**
     * Returns the subject itself, unlike playerPrepared, which hides its subject.
     */
    fun controlVisibility(): Observable<Boolean> {
        return controlVisibilitySubject
    }

    private fun updateNextVideoButton() {
        // Visible only when both hold. When fullscreen is false, the button is GONE even if a next
        // video exists.
        binding.nextVideoButton.visibility = if (adapter.nextVideo() != null && fullscreen) VISIBLE else GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer is registered only while attached, matching the unregister on detach.
        adapter.registerAdapterDataObserver(adapterDataObserver)
        playerPreparedSubject.onNext(Unit)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    fun playerPrepared(): Observable<Unit> {
        return playerPreparedSubject.hide()
    }

    /**
     * Clearing disposes the click and visibility subscriptions made in init. Nothing here
     * subscribes them again.
     */
    override fun release() {
        disposables.clear()
        return super.release()
    }

    override fun setFullscreen(fullscreen: Boolean) {
        super.setFullscreen(fullscreen)
        this.fullscreen = fullscreen
        // The sheet exists only in fullscreen. Leaving fullscreen also resets the title alphas
        // that onSlide raised.
        if (fullscreen) {
            binding.bottomSheet.visibility = VISIBLE
            updateNextVideoButton()
        } else {
            binding.bottomSheet.visibility = GONE
            updateNextVideoButton()
            binding.videoListTitle.alpha = 0f
            binding.listSeparator.alpha = 0f
            binding.recommendListTitle.alpha = 0f
        }

        // Adjust position of player seek bar based on fullscreen mode
        val seekBarLayoutParams = binding.controlBar.playerSeekContainer.layoutParams as ViewGroup.MarginLayoutParams
        // The seek bar's bottom margin is set to the dimension in fullscreen and to 0 otherwise.
        // The other margins are kept.
        seekBarLayoutParams.setMargins(
            seekBarLayoutParams.leftMargin,
            seekBarLayoutParams.topMargin,
            seekBarLayoutParams.rightMargin,
            if (fullscreen)
                context.resources.getDimensionPixelSize(R.dimen.player_video_list_small_height)
            else
                0
        )
        // Reassigning the layout params applies the new margin.
        binding.controlBar.playerSeekContainer.layoutParams = seekBarLayoutParams
    }

    fun setInset(inset: WindowInsetsCompat) {
        // Insets are dispatched to the control view only.
        ViewCompat.dispatchApplyWindowInsets(binding.controlView, inset)
    }

    /**
     * Toggles only the recommendation title and the separator. The recommendation list itself is
     * not touched.
     */
    fun setRecommendationsListVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.listSeparator.visibility = VISIBLE
            binding.recommendListTitle.visibility = VISIBLE
        } else {
            binding.listSeparator.visibility = GONE
            binding.recommendListTitle.visibility = GONE
        }
    }
}
