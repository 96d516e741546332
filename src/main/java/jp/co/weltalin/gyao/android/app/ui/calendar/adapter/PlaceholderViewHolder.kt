/*
 * Holds the row shown where an ad will appear. It inflates a fixed layout and is never bound, so
 * it stays unchanged until setAd replaces its row.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.R

import kotlin.jvm.JvmStatic

class PlaceholderViewHolder(
    container: View,
) : RecyclerView.ViewHolder(container) {
    companion object {
        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup?): PlaceholderViewHolder {
            val container = inflater.inflate(R.layout.calendar_ad_placeholder_item, parent, false)
            return PlaceholderViewHolder(container)
        }
    }
}
