/*
 * Shows a list of OtherItem values in a RecyclerView, mapping each one to one of three row kinds:
 * divider, login promotion or ordinary item. The list and the display name are replaced together
 * through setOtherListData, which redraws every row. Taps are reported as the tapped OtherItem
 * through the listener, which the owner sets and clears.
 */
package jp.co.weltalin.gyao.android.app.ui.other

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class OtherAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_DIVIDER: Int = 0
        private const val TYPE_LOGIN_PROMOTION: Int = 1
        private const val TYPE_ITEM: Int = 2
    }

    private var items: MutableList<OtherItem> = mutableListOf()

    private var nameText: String? = null
    var listener: ((OtherItem) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    /**
     * Every value other than DIVIDER and LOGIN_PROMOTION, including NAME, uses the ordinary row.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        OtherItem.DIVIDER -> TYPE_DIVIDER
        OtherItem.LOGIN_PROMOTION -> TYPE_LOGIN_PROMOTION
        else -> TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_DIVIDER -> DividerViewHolder.create(parent.context)
            TYPE_LOGIN_PROMOTION -> {
                LoginPromotionViewHolder.create(inflater, parent).also {
                    // Only the login button reacts, not the whole row, and it always reports
                    // LOGIN_PROMOTION.
                    it.binding.loginButton.setOnClickListener { view: View -> listener?.invoke(OtherItem.LOGIN_PROMOTION) }
                }
            }
            TYPE_ITEM -> {
                // The position is read when the tap happens, so a recycled holder reports its
                // current row; NO_POSITION, as during removal, is ignored.
                ItemViewHolder.create(inflater, parent).also { holder ->
                    holder.itemView.setOnClickListener { holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { listener?.invoke(items[it]) } }
                }
            }
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val item = items[position]
            // The NAME row shows the supplied name text instead of its string resource.
            if (item == OtherItem.NAME) {
                holder.binding.textView.text = nameText
            } else {
                holder.binding.textView.setText(item.title)
            }
            holder.binding.imageView.setImageResource(item.icon)
            // Reset on every bind because holders are reused; this runs after the click listener
            // set in onCreateViewHolder made the view clickable, so the NAME row stays inert.
            holder.itemView.isClickable = item != OtherItem.NAME
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setOtherListData(list: List<OtherItem>, name: String?) {
        // The rows are copied into the adapter's own list, so later changes to the caller's list
        // do not reach it.
        items.clear()
        items.addAll(list)
        nameText = name
        notifyDataSetChanged()
    }
}
