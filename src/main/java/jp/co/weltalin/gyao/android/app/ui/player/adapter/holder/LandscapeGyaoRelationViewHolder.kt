/*
 * Binds one Relation.Item into a landscape relation row, choosing per item whether the watch
 * button and sub text show and loading the thumbnail through Glide. Because holders are recycled,
 * every optional view is set visible or hidden on each bind rather than only shown, and the image
 * is always replaced.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.ViewHolderGyaoRelationSw600dpLandBinding
import jp.co.weltalin.gyao.android.app.ui.widget.WatchButton
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relation
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.RelationId

class LandscapeGyaoRelationViewHolder private constructor(
        private val relationBinding: ViewHolderGyaoRelationSw600dpLandBinding
) : GyaoRelationViewHolder(relationBinding.root) {

    override val watchButton: WatchButton get() = relationBinding.watchButton

    override fun bind(
            id: RelationId,
            item: Relation.Item,
            isWatched: Boolean
    ) {
        relationBinding.titleView.text = item.title
        // The watch button appears only for the RECOMMENDATIONS list and only when the item has an
        // id; a recommendation with a null id, or any item under another RelationId, gets a hidden
        // button and isWatched is ignored.
        if (id == RelationId.RECOMMENDATIONS && item.id != null) {
            relationBinding.watchButton.isVisible = true
            relationBinding.watchButton.setChecked(isWatched)
        } else {
            relationBinding.watchButton.isVisible = false
        }

        if (item.subText.isNotEmpty()) {
            relationBinding.subTextView.isVisible = true
            relationBinding.subTextView.text = item.subText
        } else {
            relationBinding.subTextView.isVisible = false
        }

        // An empty image string shows the local img_link drawable without starting a load;
        // otherwise thumbnail_bg shows while loading and on error.
        if (item.image.isEmpty()) {
            relationBinding.thumbnailView.setImageResource(R.drawable.img_link)
        } else {
            Glide.with(relationBinding.thumbnailView.context)
                    .load(item.image)
                    .placeholder(R.drawable.thumbnail_bg)
                    .error(R.drawable.thumbnail_bg)
                    .into(relationBinding.thumbnailView)
        }
        relationBinding.labelContainer.set(item.rentalRequired)
    }

    companion object {
        fun create(
                inflater: LayoutInflater,
                parent: ViewGroup
        ): LandscapeGyaoRelationViewHolder {
            val binding = ViewHolderGyaoRelationSw600dpLandBinding.inflate(inflater, parent, false)
            return LandscapeGyaoRelationViewHolder(
                binding
            )
        }
    }
}
