/*
 * Shows a fixed "more" row inflated from a layout resource. bind puts no data into its views and
 * only makes a tap anywhere on the row pass the given related pack data to the listener.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPackData

class SectionMoreViewHolder private constructor(view: View): RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * parent may be null here; because attachToRoot is false, the inflated view is not added
         * to it.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup?) = SectionMoreViewHolder(
            inflater.inflate(R.layout.section_more, parent, false)
        )
    }

    fun bind(relatedPackData: RelatedPackData, clickListener: (RelatedPackData) -> Unit) {
        itemView.setOnClickListener { clickListener(relatedPackData) }
    }
}
