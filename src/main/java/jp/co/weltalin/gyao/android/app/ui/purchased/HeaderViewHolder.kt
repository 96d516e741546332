/*
 * Holds the header row of the rental list, which is never bound. Create inflates
 * rental_list_header without attaching it to the parent, so RecyclerView can add the view itself.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R

class HeaderViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup?): HeaderViewHolder {
            val view = inflater.inflate(R.layout.rental_list_header, parent, false)
            return HeaderViewHolder(view)
        }
    }
}
