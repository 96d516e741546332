/*
 * Wraps a program row binding. create inflates the layout with the parent used only for layout
 * parameters, and the adapter fills the exposed binding.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.databinding.CalendarListItemBinding

import kotlin.jvm.JvmStatic

class CalendarViewHolder(
    val binding: CalendarListItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup?): CalendarViewHolder {
            val binding = CalendarListItemBinding.inflate(inflater, parent, false)
            return CalendarViewHolder(binding)
        }
    }
}
