package jp.co.weltalin.gyao.android.app.ui.player.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares two snapshots of a player list. Items are data classes or views, so equality decides
 * both identity and content.
 */
class PlayerAdapterDiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
