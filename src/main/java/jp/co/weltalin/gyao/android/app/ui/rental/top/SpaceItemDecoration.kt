/*
 * create reads the normal element spacing once, in pixels; getItemOffsets then sets it as the
 * bottom offset of each row that comes before the adapter's last one.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R

/**
 * A gap below every module of the store top except the last.
 */
class SpaceItemDecoration private constructor(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // With 3 items, last is 2, so rows 0 and 1 get the gap and row 2 none; a view with
        // NO_POSITION gets none, as does every row when no adapter is set, since last is then -1.
        outRect.bottom = if (position != RecyclerView.NO_POSITION && position < last) space else 0
    }

    companion object {
        fun create(context: Context): SpaceItemDecoration =
            SpaceItemDecoration(context.resources.getDimensionPixelSize(R.dimen.element_spacing_normal))
    }
}
