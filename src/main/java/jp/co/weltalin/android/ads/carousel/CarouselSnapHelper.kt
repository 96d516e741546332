/*
 * Adjusts LinearSnapHelper for horizontal carousels. Items snap to the start edge, 8dp in from the
 * padding, instead of to the centre. Fast flings jump one or two items depending on speed, and
 * there is no snapping once the last item is fully visible. findTargetSnapPosition and the snap
 * distance both start from findSnapView, which for a horizontal LinearLayoutManager uses
 * findSnapCandidate to pick the first visible item if at least half of it shows, and otherwise the
 * next item. Vertical or non-linear layout managers fall back to the parent behaviour.
 */
package jp.co.weltalin.android.ads.carousel

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.ads.sharedlib.util.DpUtil
import kotlin.math.abs

/**
 * RecyclerViewの横スクロールにおいて、Snapの位置を調整するSnapHelper.
 */
class CarouselSnapHelper() : LinearSnapHelper() {

    companion object CarouselSnapHelperCompanion {
        private const val VELOCITY_CONDITION1: Int = 2000
        private const val VELOCITY_CONDITION2: Int = 10000
    }

    // Distance from the start edge of the view to the start of the padded area.
    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        // Example: a decorated start of 40px with 16px of start padding gives 24px.
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    /**
     * targetViewの前に少し空きがあり、隣のviewがわずかに見えるようにする。
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager,
        targetView: View): IntArray? {

        //super.calculateDistanceToFinalSnapが返すcarouselを中央に寄せるための補正分を削除するようにする。
        if (layoutManager.canScrollHorizontally()) {
            // Returns {dx, 0}. Subtracting 8dp leaves the previous item slightly visible. Example:
            // a distance of 24px on a 3x screen, where 8dp is 24px, gives dx 0, so no scroll
            // happens.
            return ArrayList<Int>().also { out ->
                out.add(distanceToStart(targetView,
                    getHorizontalHelper(layoutManager)) - DpUtil.convertDp2Pixel(
                    targetView.context, 8))
                out.add(0)
            }.toIntArray()
        } else {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView)
        }
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager is LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return findSnapCandidate(layoutManager, getHorizontalHelper(layoutManager))
            } else {
                return super.findSnapView(layoutManager)
            }
        } else {
            return super.findSnapView(layoutManager)
        }
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager,
        velocityX: Int, velocityY: Int): Int {

        // A positive velocity on the scrolling axis means moving toward later positions.
        val forward: Boolean = if (layoutManager.canScrollHorizontally()) {
            velocityX > 0
        } else {
            velocityY > 0
        }

        // With no snap view, NO_POSITION is returned and the fling is not redirected to an item.
        val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        val lastPosition = layoutManager.itemCount - 1
        var currentPosition = layoutManager.getPosition(snapView)

        val velocity = abs(if (layoutManager.canScrollHorizontally()) velocityX else velocityY)
        // Above 10000 the target moves two items, from 2001 to 10000 it moves one, and at 2000 or
        // below the parent decides. Both jumps are clamped to the list. Example: current 5, last 6
        // and a forward velocity of 12000 give min(7, 6) = 6.
        if (velocity > VELOCITY_CONDITION2) {
            currentPosition = if (forward) {
                (currentPosition + 2).coerceAtMost(lastPosition)
            } else {
                (currentPosition - 2).coerceAtLeast(0)
            }
            return currentPosition
        } else if (velocity > VELOCITY_CONDITION1) {
            currentPosition = if (forward) {
                (currentPosition + 1).coerceAtMost(lastPosition)
            } else {
                (currentPosition - 1).coerceAtLeast(0)
            }
            return currentPosition
        } else {
            return super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        }

    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        return OrientationHelper.createHorizontalHelper(layoutManager)
    }

    /**
     * リストの最初のviewがわずかに見えた時、最後まで見えた時はスナップを処理を行わない。
     */
    private fun findSnapCandidate(layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper): View? {
        // This is reached only from findSnapView after its LinearLayoutManager check.
        val lm = layoutManager as LinearLayoutManager

        val firstVisibleItem = lm.findFirstVisibleItemPosition()
        // True when the last item is fully shown. In that case no candidate is returned, so the
        // list rests at its end.
        val lastVisibleItemReached =
            lm.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1

        if (firstVisibleItem != RecyclerView.NO_POSITION && !lastVisibleItemReached) {
            val firstVisibleView = layoutManager.findViewByPosition(firstVisibleItem)
            // The first visible item is kept when at least half of its decorated width is on
            // screen. Example: with a width of 300, an end at 160 keeps it, while an end at 100
            // moves on to the next item.
            if (helper.getDecoratedEnd(firstVisibleView) >= helper.getDecoratedMeasurement(
                    firstVisibleView) / 2
                    && helper.getDecoratedEnd(firstVisibleView) > 0) {
                return firstVisibleView
            } else {
                // リストの最初が最後まで見えていなければ、次の項目を勧める
                return if ((layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() !=
                    layoutManager.getItemCount() - 1) {
                    layoutManager.findViewByPosition(firstVisibleItem + 1)
                } else {
                    null
                }
            }
        }
        return null
    }

}
