/*
 * Shows a horizontally endless carousel of catalog items by reporting Int.MAX_VALUE rows and
 * mapping each row back into the fixed source list with a modulo. Both binding and click handling
 * use the same position modulo source.size mapping, so a tapped row always reports the item it
 * displays. firstPosition gives a starting row aligned to source index 0 so scrolling can go
 * either way.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.view.ThumbnailView

class CarouselJumbotronAdapter(
    private val source: ArrayList<CatalogItem>,
    private val clickListener: (CatalogItem) -> Unit
) : RecyclerView.Adapter<CarouselJumbotronAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is set in both the shown and hidden state because holders are reused, and a
         * view left VISIBLE from a previous item would otherwise stay on screen.
         */
        fun bind(catalogItem: CatalogItem) {
            itemView.apply {
                findViewById<ThumbnailView>(R.id.thumbnail).setImages(catalogItem.imageList)
                findViewById<ImageView>(R.id.liveLabel).visibility = if (catalogItem.isLive) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.title).text = catalogItem.title
                if (catalogItem.labelType != CatalogItem.LabelType.NONE) {
                    findViewById<ImageView>(R.id.distributionLabel).setImageResource(catalogItem.labelType.res)
                    findViewById<ImageView>(R.id.distributionLabel).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.distributionLabel).visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.carousel_jumbotron_item, parent, false)
        return ViewHolder(v).apply {
            itemView.setOnClickListener {
                // A holder being removed or not yet laid out has NO_POSITION, which would give a
                // negative index after the modulo.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Maps the virtual row to a real item, e.g. with 3 items row 7 becomes index 1.
                val position = adapterPosition % source.size
                clickListener(source[position])
            }
        }
    }

    // Starts near the middle of the virtually endless list, aligned to the first source item
    fun firstPosition(): Int = (Int.MAX_VALUE / 2).let { pos -> pos - (pos % source.size) }

    /**
     * Reports the largest Int so the carousel seems to have no end; the real content repeats every
     * source.size rows.
     */
    override fun getItemCount() = Int.MAX_VALUE

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(source[position % source.size])
    }
}
