/*
 * A RecyclerView item touch listener with a single flag that starts true. Callers set it false to
 * let the list handle touches again. Intercepted events are then routed to onTouchEvent, which
 * ignores them, so the list does not scroll.
 */
package jp.co.weltalin.gyao.android.app.ui.player.view

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Intercepts the list's touch events while scrolling is disabled.
 */
class VideoListScrollController : RecyclerView.OnItemTouchListener {

    var isDisableScroll = true

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return isDisableScroll
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
