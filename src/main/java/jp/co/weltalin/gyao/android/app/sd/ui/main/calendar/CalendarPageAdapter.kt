/*
 * Shows CalendarItem rows in a RecyclerView, binding each row's thumbnail, title, caption and
 * favorite state. Row taps and favorite taps go to an optional Listener. setList replaces the
 * whole list and redraws every row, while changeItem redraws only one row already present.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.calendar

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarItem

class CalendarPageAdapter : RecyclerView.Adapter<ViewHolder>() {
    private val items = mutableListOf<CalendarItem>()

    interface Listener {
        fun onItemClicked(item: CalendarItem)
        fun onFavoriteClicked(item: CalendarItem): Boolean
    }

    var listener: Listener? = null

    fun setList(list: List<CalendarItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun changeItem(changedItem: CalendarItem?) {
        // Matching uses equals, so changedItem must equal an item in the current list; a null or
        // absent item changes nothing.
        val index = items.indexOf(changedItem)
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return ViewHolder.create(inflater, viewGroup).apply {
            itemView.setOnClickListener {
                // getOrNull guards against NO_POSITION (-1) or a position gone stale after the
                // list changed.
                items.getOrNull(adapterPosition)?.let { listener?.onItemClicked(it) }
            }
            favoriteButton.setOnClickListener {
                // Revert the check when the listener rejects the favorite change
                if (items.getOrNull(adapterPosition)?.let { listener?.onFavoriteClicked(it) }?.not() == true) {
                    // Only an explicit false from the listener unchecks the button; a null result
                    // from a missing listener or item leaves it as toggled.
                    favoriteButton.isChecked = false
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Destructuring relies on CalendarItem's component order: second is title, fourth caption,
        // fifth images, seventh favorite state.
        val (_, title, _, caption, images, _, isFavorite) = items[position]
        holder.thumbnailView.apply {
            // Clears the drawable left by this recycled holder's previous binding before setImages
            // runs.
            setImageDrawable(null)
            setImages(images)
        }
        holder.titleView.text = title
        holder.captionView.text = caption
        // Set on every bind so a recycled row never keeps another item's checked state.
        holder.favoriteButton.isChecked = isFavorite
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
