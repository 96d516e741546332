/*
 * A RecyclerView holder for the notice row of the purchased list. The layout is fixed and nothing
 * is bound, so create is the only entry point.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.R

class NoticeViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        @LayoutRes private val LAYOUT_ID = R.layout.purchased_notice_item_view

        fun create(inflater: LayoutInflater, parent: ViewGroup?): NoticeViewHolder {
            // attachToRoot is false because RecyclerView attaches the view itself; parent only
            // supplies layout params.
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return NoticeViewHolder(view)
        }
    }
}
