package jp.co.weltalin.gyao.android.app.ui.rental.top.module

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem

/**
 * レンタルトップアダプターのアイテムビューホルダー
 */
abstract class RentalItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * データバインディング
     */
    abstract fun bind(item: CatalogItem)

    /**
     * リソース処理など
     */
    abstract fun dispose()
}
