/*
 * Shows a list of sub-genres and reports which one is tapped. onCreateViewHolder wires a click on
 * each row to the listener, and onBindViewHolder fills the row through ViewHolder.bind.
 */
package jp.co.weltalin.gyao.android.app.ui.search.genre

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenre

class GenreSearchAdapter(
        private val items: List<SubGenre>,
        private val listener: (SubGenre) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder.create(LayoutInflater.from(parent.context), parent)
        viewHolder.itemView.setOnClickListener {
            // The position is read when the click happens rather than captured here, because one
            // holder is rebound to different rows as it is recycled.
            val item = items[viewHolder.absoluteAdapterPosition]
            listener(item)
        }
        return viewHolder
    }
}
