/*
 * Wraps a view inflated from view_ad_placeholder_item. create inflates it with attachToParent
 * false, leaving attachment to RecyclerView, and parent may be null.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.R

import kotlin.jvm.JvmStatic

class FavoritePlaceholderViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    companion object {
        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup?) = FavoritePlaceholderViewHolder(
            inflater.inflate(
                R.layout.view_ad_placeholder_item,
                parent,
                false
            )
        )
    }
}
