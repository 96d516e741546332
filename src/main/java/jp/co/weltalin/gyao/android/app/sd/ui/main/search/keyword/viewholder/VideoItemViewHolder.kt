/*
 * Binds one video result row. It reuses the shared search item layout and the base bind of
 * SearchItemViewHolder, then hides the watch button and shows a duration only when one exists.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.search.SearchSection
import jp.co.weltalin.gyao.android.app.sd.ui.search.WatchSearchItem
import jp.co.weltalin.gyao.android.core.domain.model.label.Label

class VideoItemViewHolder(view: View) : SearchItemViewHolder(view) {

    companion object {
        /**
         * Lets Java callers write VideoItemViewHolder.create without going through Companion;
         * parent is non-null here, unlike the section holders.
         */
        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup): VideoItemViewHolder {
            val view = inflater.inflate(R.layout.search_item_view, parent, false)
            return VideoItemViewHolder(
                view
            )
        }
    }

    override fun bind(searchSection: SearchSection, watchSearchItem: WatchSearchItem, label: Label) {
        // The base bind runs first, so the settings below override anything it set on watchButton
        // or durationView.
        super.bind(searchSection, watchSearchItem, label)
        watchButton.visibility = View.GONE

        // The safe call gives null when duration is null, and run still executes on null.
        // isNullOrBlank covers both that case and a blank formatted string. Setting VISIBLE in the
        // else branch matters because a recycled holder may still carry GONE from an earlier item.
        watchSearchItem.duration?.durationContentScale().run {
            if (isNullOrBlank()) {
                durationView.visibility = View.GONE
            } else {
                durationView.text = this
                durationView.visibility = View.VISIBLE
            }
        }
    }
}
