/*
 * A RecyclerView that always reports it can scroll horizontally, in either direction, whatever its
 * content or scroll position.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

/**
 * 横方向のスクロールを常に可能として扱うRecyclerView
 */
class CanHorizontalScrollRecyclerView: RecyclerView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    /**
     * Returning true even at an edge means any caller that asks this view, such as a parent
     * deciding whether to take over a swipe, sees it as horizontally scrollable.
     */
    override fun canScrollHorizontally(direction: Int) = true
}
