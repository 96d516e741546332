/*
 * Builds the thin full-width divider row for the other-screen list as a plain colored View, with
 * no layout inflation.
 */
package jp.co.weltalin.gyao.android.app.ui.other

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R

class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(context: Context): DividerViewHolder {
            return DividerViewHolder(View(context).apply {
                setBackgroundColor(ContextCompat.getColor(context, R.color.grey250))
                // Height is one density-independent pixel truncated to whole pixels, so a density
                // of 2.75 gives a 2-pixel line.
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    context.resources.displayMetrics.density.toInt()
                )
            })
        }
    }
}
