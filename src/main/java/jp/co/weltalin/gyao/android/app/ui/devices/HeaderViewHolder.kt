/*
 * create inflates the description layout with parent only for its layout params, leaving
 * RecyclerView to attach it; the private constructor makes create the one way to build a holder.
 */
package jp.co.weltalin.gyao.android.app.ui.devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R

/**
 * The description row above the registered devices. It binds nothing.
 */
class HeaderViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): HeaderViewHolder =
            HeaderViewHolder(inflater.inflate(R.layout.list_item_device_description, parent, false))
    }
}
