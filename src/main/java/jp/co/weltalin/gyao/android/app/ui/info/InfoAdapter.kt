/*
 * Binds a private copy of the info rows to InfoViewHolder views and passes the clicked Info to
 * listener.
 */
package jp.co.weltalin.gyao.android.app.ui.info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class InfoAdapter(list: List<Info>, val listener: (Info) -> Unit) : RecyclerView.Adapter<InfoViewHolder>() {

    /**
     * The copy keeps the count and positions fixed even if the caller later changes its list.
     */
    private val items = list.toList()
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        val item = items[position]
        // setOnClickListener in onCreateViewHolder makes every view clickable, so this per-bind
        // reset is what turns clicks off for rows without an action.
        holder.itemView.isClickable = item.action != null
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each holder gets one listener that reads its position at click time rather than at
        // creation.
        return InfoViewHolder.create(inflater, parent).also { holder ->
            holder.itemView.setOnClickListener {
                // Ignore clicks on a holder that is no longer bound to an item
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) listener(items[position])
            }
        }
    }
}
