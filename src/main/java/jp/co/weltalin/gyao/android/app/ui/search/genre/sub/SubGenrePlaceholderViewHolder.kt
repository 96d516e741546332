/*
 * Wraps the inflated view_ad_placeholder_item layout in a view holder. create inflates with
 * attachToRoot false, so the RecyclerView attaches the view itself while parent still supplies the
 * layout params.
 */
package jp.co.weltalin.gyao.android.app.ui.search.genre.sub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R

/**
 * 広告が表示されるまでに表示するプレースホルダー
 */
internal class SubGenrePlaceholderViewHolder(view: View): RecyclerView.ViewHolder(view) {
    companion object {
        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup?): SubGenrePlaceholderViewHolder {
            return SubGenrePlaceholderViewHolder(
                inflater.inflate(R.layout.view_ad_placeholder_item, parent, false)
            )
        }
    }
}
