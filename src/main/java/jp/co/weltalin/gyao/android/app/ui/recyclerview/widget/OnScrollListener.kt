/*
 * Calls onScrollToBottom after a scroll step that leaves the last item of a LinearLayoutManager
 * list in view. It can hold that call back while the list is shorter than one fetch.
 */
package jp.co.weltalin.gyao.android.app.ui.recyclerview.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [itemCountPerFetch] は1回のfetchの表示件数をセット
 * itemの個数が [itemCountPerFetch] に満たない時は end のロードをしない
 * 負の値の時は常に end のロードをする
 */
abstract class OnScrollListener(private val itemCountPerFetch:Int = -1) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager
        // Any other layout manager throws IllegalStateException; subclasses such as
        // GridLayoutManager pass the cast.
        checkNotNull(manager) { "layoutManager must extends LinearLayoutManager" }

        val visibleItemCount:Int = manager.childCount
        val firstVisibleItem:Int = manager.findFirstVisibleItemPosition()
        val itemCount:Int = manager.itemCount
        // Example: 10 items, first visible at 6 and 4 children laid out gives 10 >= 10, so the end
        // is reached. An empty list gives -1 + 0 < 0, so nothing fires.
        if (visibleItemCount + firstVisibleItem >= itemCount) {
            // With itemCountPerFetch 20, 15 items skip the call and 20 items make it. dy is not
            // checked, so every callback at the end calls again.
            if (itemCountPerFetch <0||itemCount >= itemCountPerFetch) {
                onScrollToBottom()
            }
        }
    }

    /**
     * スクロールがBottomまで到達した時のイベント
     */
    abstract fun onScrollToBottom()
}
