/*
 * Makes a vertical RecyclerView settle on one item after a fling or a call to snapToPosition, and
 * reports where it rests. A fling goes through onFling and snapFromFling, which pick a target with
 * findTargetSnapPosition, keep it in targetPosition and start a smooth scroll that centres that
 * item. When scrolling stops, SnapHelper's idle handling asks findSnapView, which hands back the
 * kept target once, and then calculateDistanceToFinalSnap, which calls flungListener when no more
 * movement is needed. attachToRecyclerView must run first, because it supplies the context and
 * Scroller that createScroller and calculateScrollDistance use.
 */
package jp.co.weltalin.gyao.android.app.ui.timeline

import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * タイムラインのReportが固定されるようにスナップ位置を合わせるためのクラス
 *
 * @property flungListener フリック操作直後に呼ばれるリスナ
 */
@Suppress("UNCHECKED_CAST")
class TimelineSnapHelper(private val flungListener: (position: Int) -> Unit) : AccessibleLinearSnapHelper() {

    companion object {
        /**
         * Milliseconds added to each snap scroll's deceleration time in onTargetFound.
         */
        private const val ACTION_UPDATE_DURATION_BUFFER = 20
    }

    private var verticalHelper: OrientationHelper? = null
    private var recyclerView: RecyclerView? = null
    private var context: Context? = null
    /**
     * Rebuilt on each attach and used only to project fling distance in calculateScrollDistance.
     */
    private var scroller: Scroller? = null
    /**
     * Shared by the fling Scroller and by the snap scroll's action updates.
     */
    private val interpolator = DecelerateInterpolator()
    /**
     * Position picked by a fling or snapToPosition; findSnapView returns its view once and clears
     * it, and otherwise the base snap logic decides.
     */
    private var targetPosition: Int? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        if (recyclerView != null) {
            context = recyclerView.context
            // Rebuilt here so it uses the newly attached RecyclerView's context.
            scroller = Scroller(context!!, interpolator)
        } else {
            context = null
            scroller = null
        }

        super.attachToRecyclerView(recyclerView)
    }

    /**
     * Returning true consumes the fling, so RecyclerView skips its own fling, while false lets it
     * fling freely. Both velocity components count toward the threshold, but only velocityY steers
     * the target.
     */
    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        val recyclerView = recyclerView ?: return false
        val layoutManager = recyclerView.layoutManager ?: return false

        val minFlingVelocity = this.recyclerView?.minFlingVelocity ?: return false
        return (abs(velocityY) > minFlingVelocity || abs(velocityX) > minFlingVelocity) && snapFromFling(layoutManager, velocityX, velocityY)
    }

    private fun snapFromFling(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Boolean {
        // Without a ScrollVectorProvider the fling is declined and RecyclerView flings on its own.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return false
        }

        val smoothScroller = createScroller(layoutManager) ?: return false

        // Stored before the scroll starts so that findSnapView can return this item when the
        // scroll settles.
        targetPosition = findTargetSnapPosition(layoutManager, velocityX, velocityY)
        targetPosition?.let {
            if (it == RecyclerView.NO_POSITION) {
                return false
            }
        }
        targetPosition?.let {
            smoothScroller.targetPosition = it
            layoutManager.startSmoothScroll(smoothScroller)
        }
        return true
    }

    /**
     * Moves at least one item in the fling direction, where a positive velocityY means down. With
     * snapPosition 5, a diff of 0 gives 6 for a downward fling and 4 for an upward one, and a diff
     * of -3 gives 2. Results are clamped to 0..itemCount-1, so snapPosition 0 with an upward fling
     * and diff 0 yields 0.
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return RecyclerView.NO_POSITION
        }

        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION
        }

        val isDownScroll = velocityY > 0

        // スクロールしたときにスナップされる View
        val snapView = findFirstSnapView(layoutManager, getVerticalHelper(layoutManager), isDownScroll)

        if (snapView != null) {
            val snapPosition = layoutManager.getPosition(snapView)

            // Snap Viewが判別できないときは何もしない
            if (snapPosition == RecyclerView.NO_POSITION) {
                return RecyclerView.NO_POSITION
            }

            val positionDiff = if (layoutManager.canScrollVertically()) {
                // Horizontal velocity is passed as 0, so only vertical motion affects the
                // estimate.
                estimateNextPositionDiffForFling(layoutManager, getVerticalHelper(layoutManager), 0, velocityY)
            } else {
                // Not scroll Vertically
                0
            }

            val targetSnapPosition = when (positionDiff) {
                0 -> if (isDownScroll) {
                    snapPosition + 1
                } else {
                    snapPosition - 1
                }
                else -> positionDiff + snapPosition
            }

            return when {
                targetSnapPosition < 0 -> 0
                targetSnapPosition >= itemCount -> itemCount - 1
                else -> targetSnapPosition
            }
        }

        return RecyclerView.NO_POSITION
    }

    /**
     * @param layoutManager レイアウトマネジャー
     * @param isDownScroll スクロールが下方向かどうかの真偽値
     * @return 操作後にスナップされるView
     */
    private fun findFirstSnapView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper, isDownScroll: Boolean): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        // The boundary item is position 0 for a downward fling and the last position for an upward
        // one. It counts only when it is the first or last attached child.
        val startView = if (isDownScroll) {
            layoutManager.findViewByPosition(0)
        } else {
            layoutManager.findViewByPosition(layoutManager.itemCount - 1)
        }
        val startViewVisible = layoutManager.getChildAt(0) == startView || layoutManager.getChildAt(childCount - 1) == startView
        val centerView = findCenterView(layoutManager, getVerticalHelper(layoutManager))

        // Centre of the list area: with clipToPadding, startAfterPadding 100 and totalSpace 1000
        // give 600; without it, half of end is used.
        val center = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }

        // For a downward fling the boundary item is chosen when the centred child's centre is at
        // or below the list centre, and for an upward fling when it is at or above. Otherwise the
        // centred child is used.
        return if (startViewVisible) {
            when {
                isDownScroll -> {
                    if (center <= childCenter(centerView, helper)) {
                        startView
                    } else {
                        centerView
                    }
                }
                else -> {
                    if (center >= childCenter(centerView, helper)) {
                        startView
                    } else {
                        centerView
                    }
                }
            }
        } else {
            centerView
        }
    }

    private fun childCenter(childView: View?, helper: OrientationHelper): Int {
        // Vertical centre including decorations: a start of 200 and a height of 300 give 350.
        return helper.getDecoratedStart(childView) + helper.getDecoratedMeasurement(childView) / 2
    }

    /**
     * Projects the fling from the origin with no bounds, so the Scroller's final offsets are the
     * travel distance. Before attachment both values are 0.
     */
    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray = IntArray(2).apply {
        scroller?.also {
            it.fling(0, 0, velocityX, velocityY, Int.MIN_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MAX_VALUE)
        }
        set(0, scroller?.finalX ?: 0)
        set(1, scroller?.finalY ?: 0)
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager?): RecyclerView.SmoothScroller? {
        // Null until attachToRecyclerView has supplied a context, which makes snapFromFling
        // decline the fling.
        val context = context ?: return null
        return object : LinearSmoothScroller(context) {
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                // Distance that centres the view in the box: box 0..1000 and view 200..400 give
                // 500 - 300 = 200.
                return boxStart + ((boxEnd - boxStart) / 2) - (viewStart + ((viewEnd - viewStart) / 2))
            }

            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
                val dx = calculateDxToMakeVisible(targetView, horizontalSnapPreference)
                val dy = calculateDyToMakeVisible(targetView, verticalSnapPreference)
                // Duration follows the straight-line distance over both axes. The deltas are
                // negated because they measure how far the view must move, not the scroll offset.
                val distance = sqrt((dx.times(dx) + dy.times(dy)).toDouble()).toInt()
                val time = calculateTimeForDeceleration(distance) + ACTION_UPDATE_DURATION_BUFFER
                if (time > 0) {
                    action.update(-dx, -dy, time, interpolator)
                }
            }
        }
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        // Consumed once, so later settles fall back to the base snap logic. This returns null if
        // that position has no laid-out view.
        targetPosition?.let {
            targetPosition = null
            return layoutManager?.findViewByPosition(it)
        }

        return super.findSnapView(layoutManager)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val snapDistance = super.calculateDistanceToFinalSnap(layoutManager, targetView)

        // スナップ距離がゼロの場合はスクロールが起きないため、ここでリスナに位置を通知する
        if (snapDistance != null) {
            val x = snapDistance[0]
            val y = snapDistance[1]

            // Zero distance means the item already rests in place; a non-zero distance reports
            // nothing here.
            if (x == 0 && y == 0) {
                flungListener.invoke(layoutManager.getPosition(targetView))
            }
        }

        return snapDistance
    }

    private fun getVerticalHelper(
        layoutManager: RecyclerView.LayoutManager
    ): OrientationHelper {
        // Created on first use and reused for every later call.
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper!!
    }

    fun snapToPosition(position: Int) {
        val layoutManager = recyclerView?.layoutManager
        val scroller = createScroller(layoutManager)
        // Set before starting so that the settle after this scroll snaps to the requested item.
        // createScroller returns null before attachment.
        targetPosition = position
        scroller?.targetPosition = position
        layoutManager?.startSmoothScroll(scroller)
    }
}
