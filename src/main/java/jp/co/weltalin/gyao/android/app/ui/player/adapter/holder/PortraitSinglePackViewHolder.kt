/*
 * Binds one related pack into a portrait list row, using the same pack layout as the next-pack
 * row: thumbnail, unsupported-device notice, name, duration, rental labels and a stored-position
 * progress bar. A click listener is attached only when the row view is already clickable.
 * Clickability must therefore be set before bind for clicks to reach clickListener.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.weltalin.gyao.android.app.databinding.ViewHolderPlayerListPackBinding
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackBase
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPack
import jp.co.weltalin.gyao.foundation.player.toDisplayText

class PortraitSinglePackViewHolder private constructor(val binding: ViewHolderPlayerListPackBinding) : SinglePackViewHolder(binding.root) {
    override fun bind(unsupported: Boolean, item: RelatedPack, clickListener: (PackBase) -> Unit) {
        val thumbnail = item.thumbnail
        val thumbnails = thumbnail?.let { Images(listOf(it)) }
        binding.thumbnailView.loadImage(thumbnails)

        binding.unsupportedDeviceError.visibility = if (unsupported) View.VISIBLE else View.GONE

        binding.titleView.text = item.packName.value
        binding.durationView.text = item.durationMillis.toDisplayText()

        binding.labelContainer.set(
                item.packType != PackType.TRAILER,
                item.isPurchased,
                item.packType == PackType.FREE,
                item.hasPreview
        )

        // When itemView is not clickable, this bind leaves whatever listener the view already has
        // untouched.
        if (itemView.isClickable) {
            itemView.setOnClickListener { clickListener(item) }
        }

        val position = item.lastPlayedPositionSeconds
        // Both branches set the visibility, so a recycled row never keeps stale progress; for
        // example, 120 of 1800 seconds fills about 7 percent of the bar, while 0 hides it.
        if (position > 0) {
            // store再生位置進捗バー
            binding.storePositionBar.visibility = View.VISIBLE
            binding.storePositionBar.max = item.durationSeconds
            binding.storePositionBar.progress = position
        } else {
            binding.storePositionBar.visibility = View.GONE
        }
    }


    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): PortraitSinglePackViewHolder {
            return PortraitSinglePackViewHolder(ViewHolderPlayerListPackBinding.inflate(inflater, parent, false))
        }
    }
}
