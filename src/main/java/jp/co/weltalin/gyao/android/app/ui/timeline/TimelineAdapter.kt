/*
 * Shows timeline items in a RecyclerView and lets one item at a time play inline through a
 * TimelinePlayerController. setList swaps in a new list, and DiffUtil turns the change into
 * RecyclerView notifications. Pressing an item's start button runs the lambda built in
 * onBindViewHolder: it releases the previous player, creates a new controller and subscribes to
 * its status. Each status change rewrites that item's status in timelineList and updates the
 * ViewHolder's start, replay and error views. Layout changes for scale toggles and rotation are
 * emitted through a BehaviorSubject of TimelineLayoutState for observers outside the adapter.
 */
package jp.co.weltalin.gyao.android.app.ui.timeline

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ToggleButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.player.layout.State
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.DiffCallback
import jp.co.weltalin.gyao.android.app.ui.timeline.TimelinePageViewModel.TimelineItemStatus
import jp.co.weltalin.gyao.android.app.view.ThumbnailView3
import jp.co.weltalin.gyao.android.core.domain.model.item.timeline.TimelineContentId
import jp.co.weltalin.gyao.android.core.domain.model.item.timeline.TimelineItem
import jp.co.weltalin.gyao.android.core.domain.model.track.SpaceId
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors
import kotlin.properties.Delegates

class TimelineAdapter(
    val context: Context,
    val spaceId: SpaceId,
    val nextPlayListener: (Int) -> Unit,
    val playingStateChangeListener: (Boolean) -> Unit,
    val startButtonListener: (TimelineItem) -> Unit
) : RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder>() {
    /**
     * Content to start automatically once its row is bound; set by setList and cleared after the
     * first matching bind, so the auto start happens once.
     */
    private var autoPlayContentId: TimelineContentId? = null
    /**
     * Adapter position of the item whose player was last started. It is null when nothing has been
     * started, after a completion, or after resetClickedPosition.
     */
    internal var clickedPosition: Int? = null
    /**
     * Largest item count notifyLayoutChanged has refreshed so far; it only grows.
     */
    private var range: Int = 0
    /**
     * The only live player; each start press replaces it, so every player call in this class goes
     * to the most recently started item.
     */
    internal var timelinePlayerController: TimelinePlayerController? = null
    private val application: GyaoApplication = GyaoApplication.get(context)
    /**
     * Subscription to the current controller's status stream; it is replaced on every start press
     * and disposed when another item starts or through disposePlayerStatus.
     */
    internal var timelineItemDisposable: Disposable = Disposables.empty()
    /**
     * Starts from the application's orientation and is updated only by setLandscape; it decides
     * LAND or PORT for non-full-screen states on tablets.
     */
    private var isLandscape: Boolean = application.isLandscape

    /**
     * Only assigning a whole new list runs the diff; the in-place writes timelineList[position] =
     * ... in the status handler change entries without notifying the RecyclerView.
     */
    private var timelineList: MutableList<Pair<TimelineItem, TimelinePageViewModel.TimelineItemStatus>> by Delegates.observable(
        mutableListOf()
    ) { _, oldList, newList ->
        DiffUtil.calculateDiff(DiffCallback(callback, oldList, newList)).dispatchUpdatesTo(this)
    }

    /**
     * createDefault guarantees a value, which is why onBindViewHolder can read value with !!. It
     * is declared after isLandscape so the initial LAND or PORT choice sees an initialised flag.
     */
    private val timelineLayoutState: BehaviorSubject<TimelineLayoutState> =
        BehaviorSubject.createDefault(
            TimelineLayoutState(
                layoutState = if (isLandscape) State.LAND else State.PORT,
                from = LayoutStateFrom.NONE,
                position = 0
            )
        )

    companion object {
        // Two entries count as the same row when their timelineContentId matches. Contents are
        // compared on the TimelineItem alone, so an entry whose only change is its
        // TimelineItemStatus is reported as unchanged.
        internal val callback =
            object :
                DiffUtil.ItemCallback<Pair<TimelineItem, TimelinePageViewModel.TimelineItemStatus>>() {
                override fun areItemsTheSame(
                    oldItem: Pair<TimelineItem, TimelinePageViewModel.TimelineItemStatus>,
                    newItem: Pair<TimelineItem, TimelinePageViewModel.TimelineItemStatus>
                ): Boolean {
                    return oldItem.first.timelineContentId == newItem.first.timelineContentId
                }

                override fun areContentsTheSame(
                    oldItem: Pair<TimelineItem, TimelinePageViewModel.TimelineItemStatus>,
                    newItem: Pair<TimelineItem, TimelinePageViewModel.TimelineItemStatus>
                ): Boolean {
                    return oldItem.first == newItem.first
                }
            }
    }

    /**
     * Records which control or event produced a layout change, so observers of timelineLayoutState
     * can tell rotations from button presses.
     */
    enum class LayoutStateFrom {
        NONE,
        SEEK_BUTTON,
        AGAIN_BUTTON,
        ROTATION,
        BACK_BUTTON
    }

    /**
     * One emitted layout change: the target State, its source, and the adapter position it applies
     * to.
     */
    data class TimelineLayoutState(
        val layoutState: State,
        val from: LayoutStateFrom,
        val position: Int
    )

    /**
     * Built only through create, which inflates timeline_item without attaching it to the parent,
     * as RecyclerView requires.
     */
    class TimelineViewHolder private constructor(private val view: View) :
        RecyclerView.ViewHolder(view) {

        /**
         * Last error passed to showError. bind reuses it for ERROR entries, so an ERROR item shows
         * its error view only if this holder instance stored one.
         */
        private var throwable: Throwable? = null

        fun bind(
            item: TimelineItem,
            itemStatus: TimelineItemStatus,
            state: State,
            listener: () -> Unit
        ) {
            view.apply {
                // Only LAND pins the thumbnail between the guidelines; PORT and FULL both stretch
                // it to the parent edges.
                val isLandscape = state == State.LAND
                setConstraint(isLandscape)
                findViewById<TextView>(R.id.title).text = item.title?.value
                findViewById<ThumbnailView3>(R.id.thumbnail).setImages(item.images)
                findViewById<TextView>(R.id.durationTime).text =
                    item.duration?.durationContentScale()

                // The start button hides itself before running the adapter's start lambda.
                // showError's retry and the auto start both press this button, so they all take
                // the same path.
                findViewById<ImageButton>(R.id.startButton).setOnClickListener {
                    findViewById<ImageButton>(R.id.startButton).visibility = View.GONE
                    listener.invoke()
                }

                // COMPLETED shows the replay overlay in place of the start button. ERROR leaves
                // the replay and error views as they are. Every other status hides both overlays.
                when (itemStatus) {
                    TimelineItemStatus.COMPLETED -> {
                        showAgain()
                    }
                    TimelineItemStatus.ERROR -> {
                        throwable?.let { showError(it) }
                    }
                    else -> {
                        hideAgain()
                        hideError()
                    }
                }
            }
        }

        /**
         * Puts the player's view into the card and makes the card visible. addView requires that
         * the view has no parent yet.
         */
        fun setPlayerView(view: View?) {
            itemView.apply {
                val card = this.findViewById<CardView>(R.id.card)
                card.addView(view)
                card.visibility = View.VISIBLE
            }
        }

        /**
         * Returns the row to its first look after its player is released: start button visible,
         * replay overlay and card hidden. The error view is left as it is.
         */
        fun reset() {
            view.apply {
                findViewById<ImageButton>(R.id.startButton).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.againWrapper).visibility = View.GONE
                findViewById<CardView>(R.id.card).visibility = View.GONE
            }
        }

        private fun setConstraint(isLandscape: Boolean) {
            view.apply {
                val set = ConstraintSet()
                // Cloning the container's current constraints means only the thumbnail's start and
                // end links change; every other constraint stays as it was.
                set.clone(this.findViewById<ConstraintLayout>(R.id.timelineItemContainer))
                if (isLandscape) {
                    set.connect(
                        findViewById<ConstraintLayout>(R.id.thumbnailContainer).id,
                        ConstraintSet.START,
                        findViewById<Guideline>(R.id.guidelineStart).id,
                        ConstraintSet.START
                    )
                    set.connect(
                        findViewById<ConstraintLayout>(R.id.thumbnailContainer).id,
                        ConstraintSet.END,
                        findViewById<Guideline>(R.id.guidelineEnd).id,
                        ConstraintSet.END
                    )
                } else {
                    set.connect(
                        findViewById<ConstraintLayout>(R.id.thumbnailContainer).id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    set.connect(
                        findViewById<ConstraintLayout>(R.id.thumbnailContainer).id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                }
                set.applyTo(findViewById<ConstraintLayout>(R.id.timelineItemContainer))
            }
        }

        fun setScaleChecked(isChecked: Boolean) {
            view.apply {
                findViewById<ToggleButton>(R.id.againScaleToggle).isChecked = isChecked
            }
        }

        /**
         * Width and height are changed in place on the item's existing params. The thumbnail
         * container gets a new params object, so constraints and margins set on it in the layout
         * are not carried over.
         */
        fun maximizeScreen() {
            view.apply {
                this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                findViewById<ConstraintLayout>(R.id.thumbnailContainer).layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    )
            }
        }

        /**
         * Inverse of maximizeScreen: the row wraps its height, and the thumbnail container gets
         * fresh params with a match-constraint width and wrap-content height.
         */
        fun normalizeScreen() {
            view.apply {
                this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<ConstraintLayout>(R.id.thumbnailContainer).layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
            }
        }

        /**
         * Shown when playback completes. The card holding the player is hidden until replay is
         * pressed, and the scale toggle reports its checked state after each click.
         */
        fun showAgain(
            againListener: () -> Unit,
            scaleChangeListener: (Boolean) -> Unit
        ) {
            view.apply {
                showAgain()
                findViewById<CardView>(R.id.card).visibility = View.GONE

                // Replay shows the card again before calling againListener, because the player
                // keeps using the view already inside the card.
                findViewById<Button>(R.id.againButton).setOnClickListener {
                    hideAgain()
                    findViewById<CardView>(R.id.card).visibility = View.VISIBLE
                    againListener()
                }

                findViewById<ToggleButton>(R.id.againScaleToggle).setOnClickListener {
                    scaleChangeListener(
                        findViewById<ToggleButton>(R.id.againScaleToggle).isChecked
                    )
                }
            }
        }

        /**
         * Swaps the start button for the replay overlay.
         */
        private fun showAgain() {
            view.apply {
                findViewById<ImageButton>(R.id.startButton).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.againWrapper).visibility = View.VISIBLE
            }
        }

        /**
         * Inverse of the private showAgain: hides the overlay and shows the start button again.
         */
        internal fun hideAgain() {
            view.apply {
                findViewById<ConstraintLayout>(R.id.againWrapper).visibility = View.GONE
                findViewById<ImageButton>(R.id.startButton).visibility = View.VISIBLE
            }
        }

        /**
         * Stores the error so that a later bind with ERROR status can show it again.
         */
        fun showError(throwable: Throwable) {
            this.throwable = throwable
            view.apply {
                findViewById<TimelineErrorView>(R.id.error).visibility = View.VISIBLE
                // The error view's retry presses the start button, so a retry builds a new
                // controller exactly as a first start does.
                findViewById<TimelineErrorView>(R.id.error)
                    .bind(GyaoNetworkErrors.from(throwable)) {
                        findViewById<ImageButton>(R.id.startButton).callOnClick()
                    }
            }
        }

        fun hideError() {
            view.apply {
                findViewById<TimelineErrorView>(R.id.error).visibility = View.GONE
            }
        }

        companion object {
            private val LAYOUT_ID = R.layout.timeline_item

            fun create(inflater: LayoutInflater, parent: ViewGroup): TimelineViewHolder {
                val view = inflater.inflate(LAYOUT_ID, parent, false)
                return TimelineViewHolder(view)
            }
        }
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return TimelineViewHolder.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: TimelineViewHolder, position: Int) {
        val (item, itemStatus) = timelineList[position]
        // The current layout state decides the thumbnail constraints, so rows bound after a
        // LAND/PORT change take the new arrangement.
        holder.bind(item, itemStatus, timelineLayoutState.value!!.layoutState) {
            startButtonListener.invoke(timelineList[position].first)
            // The previous player and its subscription are dropped only when this start is for a
            // different item. Example: the item at 2 is playing and the start at 5 is pressed, so
            // the controller is released; pressing start again at 2 skips this step.
            timelinePlayerController?.let {
                if (clickedPosition == null || clickedPosition != position) {
                    it.release()
                    timelineItemDisposable.dispose()
                }
            }
            // Uses the holder's current adapter position, not the position captured at bind, in
            // case the list moved since the row was bound.
            clickedPosition = holder.adapterPosition

            // The scale toggle emits a SEEK_BUTTON layout change for this row and mirrors the
            // checked state onto the row's replay toggle.
            val player =
                TimelinePlayerController(
                    context = context,
                    spaceId = spaceId,
                    title = item.title,
                    scaleListener = {
                        changeLayoutState(
                            it,
                            LayoutStateFrom.SEEK_BUTTON,
                            holder.adapterPosition
                        )
                        holder.setScaleChecked(it)
                    }
                ).apply {
                    // start, suspend, reload and setScaleChecked in this block resolve to the
                    // controller through apply, not to the adapter's methods of the same name.
                    timelineItemDisposable = status().subscribe(
                        {
                            // Reports whether something is playing: IDLE, PREPARE and PLAYING
                            // count as playing, RELEASED reports nothing, and any other status,
                            // null included, counts as not playing.
                            when (it) {
                                TimelinePlayerController.Status.IDLE,
                                TimelinePlayerController.Status.PLAYING,
                                TimelinePlayerController.Status.PREPARE
                                -> {
                                    playingStateChangeListener(true)
                                }
                                TimelinePlayerController.Status.RELEASED -> {

                                }
                                else -> {
                                    playingStateChangeListener(false)
                                }
                            }
                            // Maps each status to the item's entry and the row's views; except for
                            // COMPLETED, the entry becomes OTHER.
                            when (it) {
                                null -> {
                                    timelineList[position] = Pair(
                                        item,
                                        TimelineItemStatus.OTHER
                                    )
                                }
                                TimelinePlayerController.Status.RELEASED -> {
                                    timelineList[position] = Pair(
                                        item,
                                        TimelineItemStatus.OTHER
                                    )
                                    holder.reset()
                                }
                                // IDLE means the player is ready: the old error is hidden, the
                                // player's view is placed in the card, and playback starts.
                                TimelinePlayerController.Status.IDLE -> {
                                    holder.hideError()

                                    timelineList[position] = Pair(
                                        item,
                                        TimelineItemStatus.OTHER
                                    )
                                    holder.setPlayerView(view)
                                    start()
                                }
                                TimelinePlayerController.Status.PAUSED -> {
                                }
                                // On completion, clickedPosition is cleared so the next start of
                                // this row counts as a new item. The replay overlay is shown, and
                                // the next row is requested only if one exists. Example: with 5
                                // items, completing position 3 asks for 4, and completing 4 asks
                                // for nothing.
                                TimelinePlayerController.Status.COMPLETED -> {
                                    suspend()
                                    timelineList[position] = Pair(
                                        item,
                                        TimelineItemStatus.COMPLETED
                                    )
                                    clickedPosition = null
                                    // 表示
                                    holder.showAgain(
                                        {
                                            // Replay makes this row the active one again before
                                            // reloading the same controller.
                                            clickedPosition = holder.adapterPosition
                                            reload()
                                        },
                                        {
                                            changeLayoutState(
                                                it,
                                                LayoutStateFrom.AGAIN_BUTTON,
                                                holder.adapterPosition
                                            )
                                            setScaleChecked(it)
                                        }
                                    )
                                    // 次のpositionを開始
                                    if (position + 1 < itemCount) {
                                        nextPlayListener.invoke(position + 1)
                                    }
                                }
                                else -> {
                                    timelineList[position] = Pair(item, TimelineItemStatus.OTHER)
                                }
                            }
                        },
                        {
                            // A stream error marks the entry ERROR and shows the error view with a
                            // retry.
                            timelineList[position] = Pair(item, TimelineItemStatus.ERROR)
                            holder.showError(it)
                        }
                    )
                    // build runs after the status subscription is in place, and the controller
                    // becomes timelinePlayerController only after build.
                    build(item.id)
                    timelinePlayerController = this
                }
        }

        // Auto start works by pressing the bound row's start button, and the id is cleared so
        // rebinding the row does not start it again.
        val contentId = autoPlayContentId
        if (contentId != null && contentId.id == item.timelineContentId.id) {
            holder.itemView.findViewById<ImageButton>(R.id.startButton).callOnClick()
            autoPlayContentId = null
        }
    }

    override fun getItemCount(): Int {
        return timelineList.size
    }

    /**
     * When the active row scrolls off the screen, its player is released.
     */
    override fun onViewDetachedFromWindow(holder: TimelineViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.adapterPosition
        if (clickedPosition != null && position == clickedPosition) {
            timelinePlayerController?.release()
        }
    }

    /**
     * Refreshes the visible rows plus margin rows on each side. Example: first 3, last 5, margin 1
     * gives newRange 5, so 5 items are refreshed from position 2; a later call never refreshes
     * fewer items than an earlier one.
     */
    fun notifyLayoutChanged(firstPosition: Int, lastPosition: Int, margin: Int = 0) {
        // firstとlastの中に含まれているものは変更されているので更新必要
        val newRange = lastPosition - firstPosition + (margin * 2) + 1 // 1を足して両端の要素を取得
        range = if (range >= newRange) range else newRange
        notifyItemRangeChanged(firstPosition - margin, range)
    }

    /**
     * The auto-start id is stored before the list is replaced, so the bind that follows the diff's
     * notifications can find it.
     */
    fun setList(
        autoPlayContentId: TimelineContentId?,
        itemList: List<Pair<TimelineItem, TimelineItemStatus>>
    ) {
        this.autoPlayContentId = autoPlayContentId
        timelineList = itemList.toMutableList()
    }

    /**
     * Pauses the current player, if any, through the controller's own suspend.
     */
    fun suspend() {
        timelinePlayerController?.suspend()
    }

    /**
     * Returns the subject itself, so callers can subscribe to it and also push values into it.
     */
    fun timelineLayoutState(): BehaviorSubject<TimelineLayoutState> = timelineLayoutState

    fun setPlayerScaleChecked(isChecked: Boolean) {
        timelinePlayerController?.setScaleChecked(isChecked)
    }

    fun clickedPosition() = clickedPosition

    fun resetClickedPosition() {
        clickedPosition = null
    }

    fun disposePlayerStatus() {
        timelineItemDisposable.dispose()
    }

    private fun changeLayoutState(
        state: State,
        from: LayoutStateFrom,
        position: Int
    ) {
        timelineLayoutState.onNext(TimelineLayoutState(state, from, position))
    }

    /**
     * Turns a scale toggle into a State. Checked means FULL; unchecked means LAND or PORT by
     * orientation on tablets, and always PORT on phones.
     */
    fun changeLayoutState(isChecked: Boolean, from: LayoutStateFrom, position: Int) {
        val state = if (isChecked) {
            State.FULL
        } else {
            if (application.isTablet) {
                if (isLandscape) {
                    State.LAND
                } else {
                    State.PORT
                }
            } else {
                State.PORT
            }
        }
        changeLayoutState(state, from, position)
    }

    /**
     * Stores the new orientation and then emits at most one layout change. An active player takes
     * priority over the top row. On phones with no active player, nothing is emitted.
     */
    fun configurationChange(isLandscape: Boolean, topPosition: Int = 0) {
        setLandscape(isLandscape)
        timelinePlayerController?.let {
            when (it.status().value) {
                TimelinePlayerController.Status.PREPARE,
                TimelinePlayerController.Status.IDLE,
                TimelinePlayerController.Status.PLAYING,
                TimelinePlayerController.Status.PAUSED
                -> {
                    // While a player is preparing, ready, playing or paused, rotation follows that
                    // row. Tablets in landscape keep FULL if already full, otherwise LAND; phones
                    // go FULL in landscape; portrait is always PORT.
                    clickedPosition?.let { clickedPosition ->
                        val state = if (isLandscape) {
                            if (application.isTablet) {
                                if (timelineLayoutState.value?.layoutState != State.FULL) {
                                    State.LAND
                                } else {
                                    State.FULL
                                }
                            } else {
                                State.FULL
                            }
                        } else {
                            State.PORT
                        }
                        changeLayoutState(
                            state,
                            LayoutStateFrom.ROTATION,
                            clickedPosition
                        )
                        // Returns early so the tablet fallback below does not emit a second state
                        // for topPosition.
                        return
                    }
                }
                else -> {
                }
            }
        }
        // Runs when no row is active: tablets emit LAND or PORT for the top visible row.
        if (application.isTablet) {
            changeLayoutState(
                if (isLandscape) {
                    State.LAND
                } else {
                    State.PORT
                },
                LayoutStateFrom.ROTATION,
                topPosition
            )
        }
    }

    /**
     * Only records the flag; no layout state is emitted, so the next changeLayoutState or
     * configurationChange call picks it up.
     */
    fun setLandscape(isLandscape: Boolean) {
        this.isLandscape = isLandscape
    }
}
