/*
 * Shows a list of CatalogItem topics, each row a thumbnail and a title from topics_item, and
 * passes each tapped item to the callback. Rows read the source list directly by position, and the
 * adapter has no method to replace it, so a caller that changes the list must notify the adapter
 * itself.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.view.ThumbnailView

class TopicsAdapter(
    private val source: ArrayList<CatalogItem>,
    private val clickListener: (CatalogItem) -> Unit
) : RecyclerView.Adapter<TopicsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.topics_item, parent, false)
        return ViewHolder(view).also { viewHolder ->
            viewHolder.itemView.setOnClickListener {
                // The position is read at click time; NO_POSITION (-1) appears while the row is
                // being removed or rebound, and such clicks are ignored.
                val position = viewHolder.adapterPosition
                if (position != RecyclerView.NO_POSITION) clickListener(source[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return source.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(source[position])
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(catalogItem: CatalogItem) {
            itemView.apply {
                // Each bind sets both the images and the title, so no recycled row keeps another
                // item's content.
                itemView.findViewById<ThumbnailView>(R.id.thumbnail).setImages(catalogItem.imageList)
                itemView.findViewById<TextView>(R.id.title).apply { text = catalogItem.title }
            }
        }
    }
}
