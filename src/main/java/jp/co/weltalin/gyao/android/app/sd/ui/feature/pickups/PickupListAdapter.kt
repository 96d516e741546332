/*
 * Shows a list of PickupItem rows in a RecyclerView. setList replaces the data and redraws every
 * row. onCreateViewHolder inflates a row and attaches its click listener, and onBindViewHolder
 * fills the row through bind. Clicks reach the open onItemClicked, which does nothing here, so
 * subclasses override it to react.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.pickups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import jp.co.weltalin.gyao.android.app.R

open class PickupListAdapter : RecyclerView.Adapter<PickupListAdapter.PickupItemViewHolder>() {

    /**
     * The private constructor means holders are built only through create.
     */
    class PickupItemViewHolder private constructor(val view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            private val LAYOUT_ID = R.layout.pickup_item_layout

            /**
             * Passing parent applies its layout params, while attachToRoot false leaves attaching
             * the view to the RecyclerView.
             */
            fun create(inflater: LayoutInflater, parent: ViewGroup): PickupItemViewHolder {
                val view = inflater.inflate(LAYOUT_ID, parent, false)
                return PickupItemViewHolder(view)
            }
        }

        var titleTextView: TextView = view.findViewById<View>(R.id.textTitle) as TextView
        var imageView: ImageView = view.findViewById<View>(R.id.image) as ImageView
        var distributionLabel: ImageView = view.findViewById<View>(R.id.distribution_label) as ImageView
        var storeLabel: ImageView = view.findViewById<View>(R.id.store_label) as ImageView

        /**
         * Holders are recycled, so every view is set in both branches. Dropping an else would
         * leave the previous item's label or image showing.
         */
        fun bind(item: PickupItem) {
            storeLabel.visibility = if (item.hasStoreLabel) View.VISIBLE else View.GONE
            titleTextView.text = item.title
            item.imageList.findByWidth(imageView.width)?.let { image ->
                val placeholderResId = if (image.isWide) R.drawable.thumbnail_bg_wide else R.drawable.thumbnail_bg
                Glide.with(itemView.context)
                        .load(image.url)
                        .animate(R.anim.thumbnail_fade_in)
                        .placeholder(placeholderResId)
                        .error(placeholderResId)
                        .into(imageView)
            } ?: run {
                // Cancels any Glide request still pending from a recycled row, so it cannot later
                // replace this placeholder.
                Glide.with(itemView.context).clear(imageView)
                imageView.setImageResource(R.drawable.thumbnail_bg)
            }
            if (item.labelType != PickupItem.LabelType.NONE) {
                distributionLabel.setImageResource(item.labelType.res)
                distributionLabel.visibility = View.VISIBLE
            } else {
                distributionLabel.visibility = View.GONE
            }
        }
    }

    private var list: List<PickupItem> = arrayListOf()

    fun setList(list: List<PickupItem>) {
        // Copies the list so later edits to the caller's list do not change the adapter without a
        // notify.
        this.list = list.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Does nothing by default.
     */
    open fun onItemClicked(item: PickupItem) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickupItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = PickupItemViewHolder.create(inflater, parent)
        viewHolder.itemView.setOnClickListener {
            // The position is read at click time, so it follows moved rows. During a pending
            // update it is -1, getOrNull returns null and the click is ignored.
            list.getOrNull(viewHolder.adapterPosition)?.let { item -> onItemClicked(item) }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: PickupItemViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
