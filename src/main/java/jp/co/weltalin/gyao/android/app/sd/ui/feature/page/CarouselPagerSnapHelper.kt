/*
 * Extends PagerSnapHelper so that each fling's chosen snap target is passed to a callback before
 * the snap goes ahead.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * ページャーのposition変更イベントを監視するためにPagerSnapHelperを拡張します。
 */
class CarouselPagerSnapHelper(
    private val listener: ((Int) -> Unit)
) : PagerSnapHelper() {

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager?,
        velocityX: Int,
        velocityY: Int
    ): Int {
        // This can be RecyclerView.NO_POSITION, for example with no layout manager or no items;
        // the listener gets that value unchanged, then the same index is returned for the snap.
        val index = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        listener.invoke(index)
        return index
    }
}
