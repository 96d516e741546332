/*
 * Shows one catalog entry in the horizontal carousel as a thumbnail, a title and a store label.
 * The views are looked up once, when the holder is built, and then reused. A recycled holder still
 * carries the previous item's state, so bind resets every view it touches.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top.module.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.ui.rental.top.module.RentalItemViewHolder
import jp.co.weltalin.gyao.android.app.view.ThumbnailView

/**
 * レンタルトップアダプターのレンタルカルーセルアイテムビューホルダー
 */
internal class RentalCarouselItemViewHolder(view: View) : RentalItemViewHolder(view) {
    /** サムネイルビュー */
    private val thumbnailView = itemView.findViewById<ThumbnailView>(R.id.thumbnailView)
    /** タイトルビュー */
    private val titleView = itemView.findViewById<TextView>(R.id.titleTextView)
    /** ストアラベル */
    private val storeLabel = itemView.findViewById<ImageView>(R.id.storeLabel)

    /**
     * {@inheritDoc}.
     */
    override fun bind(item: CatalogItem) {
        // The label is always set visible, so a recycled holder never keeps a hidden state.
        storeLabel.visibility = View.VISIBLE
        // Clearing the drawable before setImages keeps a recycled row from holding the earlier
        // item's picture.
        thumbnailView.setImageDrawable(null)
        thumbnailView.setImages(item.imageList)
        titleView.text = item.title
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
        private val LAYOUT_ID = R.layout.rental_carousel_item

        /**
         * ビューホルダーを生成します
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): RentalCarouselItemViewHolder = RentalCarouselItemViewHolder(
                inflater.inflate(LAYOUT_ID, parent, false)
        )
    }
}
