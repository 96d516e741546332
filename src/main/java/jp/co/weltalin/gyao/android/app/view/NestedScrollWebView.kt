/*
 * A WebView that acts as a nested-scrolling child, so a nested-scrolling parent can take part in
 * vertical drags on the page. onTouchEvent turns each move into a vertical delta and offers it to
 * the parent before the page scrolls. It then works out how much of the delta the page can take
 * and offers the remainder to the parent. Finally it passes an offset-adjusted copy of the event
 * to WebView's own touch handling. Vertical scroll position changes are also reported to an
 * optional listener.
 */
package jp.co.weltalin.gyao.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

import kotlin.math.max

class NestedScrollWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr), NestedScrollingChild2 {

    private val nestedScrollingHelper = NestedScrollingChildHelper(this)
    /**
     * Output arrays reused on every move; index 1 holds the vertical value: the window offset for
     * scrollOffset, the amount the parent took for scrollConsumed.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)

    /**
     * Y of the previous touch event, corrected for any shift of this view in the window, so that
     * the next delta measures finger movement only.
     */
    private var lastTouchY = 0
    private var scrollYChangedListener: OnScrollYChangedListener? = null

    interface OnScrollYChangedListener {
        fun scrollYChanged(y: Int)
    }

    init {
        isNestedScrollingEnabled = true
    }

    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int
    ): Boolean = nestedScrollingHelper.dispatchNestedPreScroll(
        dx, dy, consumed, offsetInWindow, type
    )

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean = nestedScrollingHelper.dispatchNestedScroll(
        dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type
    )

    override fun hasNestedScrollingParent(type: Int): Boolean =
        nestedScrollingHelper.hasNestedScrollingParent(type)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A copy is passed to super so the offset can be applied without changing the caller's
        // event; it is recycled once super has handled it.
        val vtev = MotionEvent.obtain(event)
        val eventY = event.y.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = eventY
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up; for example, a previous Y of 500 and a
                // current Y of 470 give deltaY = 30.
                var deltaY = lastTouchY - eventY

                // Start with nested pre scrolling
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1]
                    vtev.offsetLocation(0.0f, scrollOffset[1].toFloat())
                }

                // If the parent moved this view in the window, that shift is subtracted so the
                // next delta does not count it as finger movement.
                lastTouchY = eventY - scrollOffset[1]

                // Scroll to scroll.
                val oldY = scrollY
                // Only the top limit of 0 is applied. For example, with scrollY = 10 and deltaY =
                // -30, newScrollY is 0, dyConsumed is -10 and dyUnconsumed is -20, and the -20 is
                // offered to the parent.
                val newScrollY = max(0, oldY + deltaY)
                val dyConsumed = newScrollY - oldY
                val dyUnconsumed = deltaY - dyConsumed

                // Nested Scrolling?
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastTouchY -= scrollOffset[1]
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                stopNestedScroll()
            }
        }

        val retValue = super.onTouchEvent(vtev)
        vtev.recycle()
        return retValue
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Only vertical changes reach the listener, and it is called before the superclass handles
        // the change.
        if (t != oldt) {
            scrollYChangedListener?.scrollYChanged(t)
        }

        super.onScrollChanged(l, t, oldl, oldt)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean =
        nestedScrollingHelper.startNestedScroll(axes, type)

    override fun stopNestedScroll(type: Int) {
        nestedScrollingHelper.stopNestedScroll(type)
    }

    fun setOnScrollYChangedListener(listener: OnScrollYChangedListener) {
        this.scrollYChangedListener = listener
    }
}
