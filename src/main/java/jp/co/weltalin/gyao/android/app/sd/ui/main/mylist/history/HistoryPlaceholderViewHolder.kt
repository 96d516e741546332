/*
 * Builds a bare list row from a placeholder layout; the holder carries no data and has no bind
 * step.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R

class HistoryPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup?): HistoryPlaceholderViewHolder {
            // Passing false lets the RecyclerView attach the row itself later.
            val view = inflater.inflate(R.layout.view_ad_placeholder_item, parent, false)
            return HistoryPlaceholderViewHolder(view)
        }
    }
}
