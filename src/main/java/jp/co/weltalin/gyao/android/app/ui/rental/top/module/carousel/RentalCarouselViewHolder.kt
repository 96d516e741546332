/*
 * Renders one rental carousel section: a heading, a more button and a nested horizontal
 * RecyclerView of pickups. init creates the inner adapter once for each holder. Each later bind
 * replaces that adapter's list rather than building a new one. Taps on inner items reach the
 * clickListener given to create.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top.module.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.ui.rental.top.module.RentalItemViewHolder

/**
 * レンタルトップアダプターのレンタルカルーセルビューホルダー
 */
internal class RentalCarouselViewHolder(
        view: View,
        clickListener: ((CatalogItem) -> Unit)?
) : RentalItemViewHolder(view) {
    init {
        itemView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // RecyclerViewがネストしているので、スクロールを無効にします
            isNestedScrollingEnabled = false
            // This anonymous subclass sends onItemClicked to clickListener; when the listener is
            // null, taps do nothing.
            adapter = object : RentalCarouselAdapter() {
                override fun onItemClicked(item: CatalogItem) = clickListener?.invoke(item) ?: Unit
            }
        }
    }

    /**
     * {@inheritDoc}.
     */
    override fun bind(item: CatalogItem) {
        itemView.findViewById<TextView>(R.id.titleTextView).apply {
            text = item.title
        }
        itemView.findViewById<Button>(R.id.moreButton).apply {
            val iskVisible = item.url.isNotEmpty()
            // GONE rather than INVISIBLE, so a section without a url leaves no blank space where
            // the button would be.
            visibility = if (iskVisible) View.VISIBLE else View.GONE
        }.setOnClickListener {}

        // When listPickups is null, the inner list is left unchanged. Otherwise only the first 12
        // entries are shown, so 20 pickups give 12 cells and 5 pickups give 5.
        item.listPickups?.also {
            // The cast holds because init always installs a RentalCarouselAdapter subclass on this
            // view.
            itemView.findViewById<RecyclerView>(R.id.recyclerView).also { view ->
                (view.adapter as RentalCarouselAdapter).setList(it.take(MAXIMUM_NUMBER_OF_ITEMS))
            }
        }
    }

    /**
     * {@inheritDoc}.
     */
    override fun dispose() = Unit

    /**
     * コンパニオンオブジェクト
     */
    companion object {
        /** Item view */
        @LayoutRes
        private val LAYOUT_ID = R.layout.rental_carousel

        /** アイテム最大表示数　**/
        private const val MAXIMUM_NUMBER_OF_ITEMS = 12

        /**
         * ビューホルダーを生成します
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, clickListener: ((CatalogItem) -> Unit)?): RentalCarouselViewHolder = RentalCarouselViewHolder(
                inflater.inflate(LAYOUT_ID, parent, false),
                clickListener
        )
    }
}
