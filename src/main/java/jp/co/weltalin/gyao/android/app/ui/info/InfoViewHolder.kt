/*
 * Holds the binding for one info row and writes the title and subtitle into it. create inflates
 * the row without attaching it to the parent, because RecyclerView attaches it.
 */
package jp.co.weltalin.gyao.android.app.ui.info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.databinding.ListItemInfoBinding

internal class InfoViewHolder private constructor(val binding: ListItemInfoBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(info: Info) {
        binding.titleView.setText(info.title)
        // A null subtitle sets empty text, which clears anything left from a previous bind.
        binding.subTitleView.setText(info.subTitle)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): InfoViewHolder {
            return InfoViewHolder(ListItemInfoBinding.inflate(inflater, parent, false))
        }
    }
}
