/*
 * A RecyclerView holder for section headers in the purchased list. It is built through create and
 * shows the string resource carried by a Title item in its single text view.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.R

class TitleViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    private val titleView: TextView = view.findViewById<TextView>(R.id.title)

    fun bind(item: Title) {
        // setText with an Int resolves it as a string resource, so titleId must be a valid string
        // id or the lookup fails.
        titleView.setText(item.titleId)
    }

    companion object {
        @LayoutRes private val LAYOUT_ID = R.layout.purchased_commodity_list_title

        fun create(inflater: LayoutInflater, parent: ViewGroup?): TitleViewHolder {
            // The view is inflated unattached; RecyclerView adds it to parent later.
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return TitleViewHolder(view)
        }
    }
}
