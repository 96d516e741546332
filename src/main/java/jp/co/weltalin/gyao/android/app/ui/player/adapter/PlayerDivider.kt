/*
 * getItemOffsets reserves the drawable's height under each NeedDivider row, and onDraw paints the
 * drawable into that band, so rows of other holder types get neither space nor line.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R

/**
 * Draws a line below each row whose holder is a NeedDivider.
 */
class PlayerDivider(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * A NullPointerException is thrown at construction if the drawable resource can't be loaded.
     */
    private val divider = ContextCompat.getDrawable(context, R.drawable.divider_grey)!!

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildViewHolder(view) is NeedDivider) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildViewHolder(child) !is NeedDivider) continue
            // The line starts below the row's bottom margin, inside the offset reserved above, and
            // leaves the list's horizontal padding clear.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
