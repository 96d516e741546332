/*
 * The item callback decides both identity and content, while this class only maps positions to
 * items in the two lists it holds. Sizes and items are read from those lists all through the diff,
 * so they must not change while DiffUtil runs.
 */
package jp.co.weltalin.gyao.android.app.ui.recyclerview.widget

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares two lists position by position through an item callback, for DiffUtil.calculateDiff.
 */
class DiffCallback<T : Any>(
    private val diffCallback: DiffUtil.ItemCallback<T>,
    private val previousList: List<T>,
    private val currentList: List<T>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = previousList.size

    override fun getNewListSize(): Int = currentList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        diffCallback.areItemsTheSame(previousList[oldItemPosition], currentList[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        diffCallback.areContentsTheSame(previousList[oldItemPosition], currentList[newItemPosition])
}
