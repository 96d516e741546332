/*
 * Wraps the generated binding for an ordinary menu row and creates it from the inflater and parent
 * the adapter supplies.
 */
package jp.co.weltalin.gyao.android.app.ui.other

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.databinding.ListItemOtherItemBinding

class ItemViewHolder(val binding: ListItemOtherItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // attachToParent is false because RecyclerView adds the row view itself.
            return ItemViewHolder(ListItemOtherItemBinding.inflate(inflater, parent, false))
        }
    }
}
