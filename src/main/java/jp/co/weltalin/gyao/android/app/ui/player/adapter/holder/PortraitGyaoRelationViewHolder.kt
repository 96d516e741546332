/*
 * Binds one related item into a portrait list row: title, optional watch button, optional
 * sub-text, thumbnail and rental label. Each optional view is set to VISIBLE or GONE on every
 * bind, so a recycled row never keeps the state of its previous item. The watchButton property
 * hands the button to the GyaoRelationViewHolder base.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.ViewHolderGyaoRelationBinding
import jp.co.weltalin.gyao.android.app.ui.widget.WatchButton
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relation
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.RelationId

class PortraitGyaoRelationViewHolder private constructor(val binding: ViewHolderGyaoRelationBinding) : GyaoRelationViewHolder(binding.root) {
    override fun bind(id: RelationId, item: Relation.Item, isWatched: Boolean) {
        binding.titleView.text = item.title
        // The watch button appears only for RECOMMENDATIONS items that have an id, and its checked
        // state comes from isWatched.
        if (id == RelationId.RECOMMENDATIONS && item.id != null) {
            binding.watchButton.visibility = View.VISIBLE
            binding.watchButton.setChecked(isWatched)
        } else {
            binding.watchButton.visibility = View.GONE
        }

        if (item.subText.isNotEmpty()) {
            binding.subTextView.visibility = View.VISIBLE
            binding.subTextView.text = item.subText
        } else {
            binding.subTextView.visibility = View.GONE
        }

        // An empty image string shows the fixed img_link drawable; otherwise Glide loads the
        // image, showing thumbnail_bg while it loads and if it fails.
        if (item.image.isEmpty()) {
            binding.thumbnailView.setImageResource(R.drawable.img_link)
        } else {
            Glide.with(binding.thumbnailView.context)
                    .load(item.image)
                    .placeholder(R.drawable.thumbnail_bg)
                    .error(R.drawable.thumbnail_bg)
                    .into(binding.thumbnailView)
        }
        binding.labelContainer.set(item.rentalRequired)
    }

    override val watchButton: WatchButton
        get() = binding.watchButton

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): PortraitGyaoRelationViewHolder {
            return PortraitGyaoRelationViewHolder(ViewHolderGyaoRelationBinding.inflate(inflater, parent, false))
        }
    }

}
