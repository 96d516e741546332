/*
 * Shows a CatalogItem's listPickups as a nested grid inside one feed row. Each bind gives the
 * inner RecyclerView a new TopicsAdapter and a new grid layout with one column on phones and two
 * on tablets. Taps on a topic are passed to the click listener given at creation.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.TopicsAdapter

import timber.log.Timber

class TopicsViewHolder(view: View, private val clickListener: ((CatalogItem) -> Unit)?) : FeatureViewHolder(view) {
    companion object {
        private const val SPAN_COUNT_PHONE = 1
        private const val SPAN_COUNT_TABLET = 2

        fun create(inflater: LayoutInflater, parent: ViewGroup?, clickListener: ((CatalogItem) -> Unit)?) =
                TopicsViewHolder(inflater.inflate(R.layout.topics, parent, false), clickListener)

    }

    override fun bind(item: CatalogItem) {
        val topicsList = item.listPickups
        // With no pickups, bind logs an error and returns, so the inner list keeps the adapter and
        // layout from any earlier bind.
        if (topicsList == null) {
            Timber.e("not expected that listPickups is null")
            return
        }
        itemView.findViewById<RecyclerView>(R.id.recyclerView).let {
            // Each tap is forwarded with its topic item; when clickListener is null, taps do
            // nothing.
            it.adapter = TopicsAdapter(topicsList) {
                clickListener?.invoke(it)
            }
        }

        var spanCount = SPAN_COUNT_PHONE
        if (GyaoApplication.get(itemView.context).isTablet) {
            spanCount = SPAN_COUNT_TABLET
        }
        itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            object : GridLayoutManager(itemView.context, spanCount) {
                // Returning false means the inner grid skips the pre-layout pass that predictive
                // item animations use.
                override fun supportsPredictiveItemAnimations(): Boolean = false
            }
    }
}
