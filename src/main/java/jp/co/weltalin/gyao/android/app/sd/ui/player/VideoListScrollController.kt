/*
 * RecyclerView touch listener that blocks all scrolling and touches on the list while its flag is
 * set. The flag starts true, so the list is locked until a caller clears it.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class VideoListScrollController : RecyclerView.OnItemTouchListener {

    /**
     * true の間はスクロールを無効にするフラグ.
     */
    var isDisableScroll: Boolean = true

    /**
     * isDisableScroll が true の間はタッチイベントを横取りし、RecyclerView をスクロールさせない.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Intercepted events go to the empty onTouchEvent and never reach the children, so item
        // taps are blocked along with scrolling.
        return isDisableScroll
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
