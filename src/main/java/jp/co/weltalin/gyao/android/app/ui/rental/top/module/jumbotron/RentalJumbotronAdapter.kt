/*
 * Feeds a horizontal carousel that looks endless. It reports Int.MAX_VALUE items and maps each
 * adapter position onto the finite source list by modulo, for both binding and click handling.
 * Every item view shares one layout-params object with a fixed width and side spacing.
 * firstPosition() gives a starting index near the middle that lines up with the first source item.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top.module.jumbotron

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.view.ThumbnailView

class RentalJumbotronAdapter(
    private val source: List<CatalogItem>,
    itemWidth: Int,
    context: Context,
    private val clickListener: (CatalogItem) -> Unit
) : RecyclerView.Adapter<RentalJumbotronAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(catalogItem: CatalogItem) {
            itemView.findViewById<ThumbnailView>(R.id.thumbnail).setImages(catalogItem.imageList)
        }

        companion object {
            fun create(parent: ViewGroup, params: FrameLayout.LayoutParams): ViewHolder {
                return ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.rental_jumbotron_item, parent, false)
                        .apply {
                            layoutParams = params
                        }
                )
            }
        }
    }

    private val margin = context.resources.getDimensionPixelSize(R.dimen.carousel_jumbotron_item_spacing)
    /**
     * Built once and handed to every item view this adapter creates.
     */
    private val params = FrameLayout.LayoutParams(
        itemWidth,
        FrameLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        marginStart = margin
        marginEnd = margin
    }

    override fun getItemCount(): Int {
        // バインドしたときにピアッピの表示が変なところでぶつ切りにならないように大量に表示する
        return Int.MAX_VALUE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent, params).also {
            // Reads adapterPosition at click time rather than at creation, because a holder is
            // rebound to other positions as it is recycled.
            it.itemView.setOnClickListener { _ ->
                clickListener.invoke(source[it.adapterPosition % source.size])
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(source[position % source.size])
    }

    /**
     * Rounds the midpoint down to a multiple of source.size so that position % size is 0. With 4
     * items, 1073741823 - 3 = 1073741820. Starting in the middle leaves room to scroll both ways.
     */
    fun firstPosition(): Int {
        val offset = Integer.MAX_VALUE / 2
        return offset - offset % source.size
    }
}
