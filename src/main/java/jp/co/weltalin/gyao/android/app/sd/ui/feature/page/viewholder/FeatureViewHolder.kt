/*
 * Base for feature-page view holders, each filling its views from one CatalogItem through bind.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem

abstract class FeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: CatalogItem)
}
