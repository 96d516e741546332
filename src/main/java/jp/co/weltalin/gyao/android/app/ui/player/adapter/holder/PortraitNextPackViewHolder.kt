/*
 * Binds one next-playback single pack into a portrait list row: thumbnail, unsupported-device
 * notice, name, duration, rental labels, click handler and a playback progress bar. It uses the
 * same pack layout as PortraitSinglePackViewHolder and fills it the same way. Unlike that holder,
 * it always sets the click listener and hides the bar before deciding whether to show it.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.weltalin.gyao.android.app.databinding.ViewHolderPlayerListPackBinding
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.NextPlaybackPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackBase
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType
import jp.co.weltalin.gyao.foundation.player.toDisplayText

class PortraitNextPackViewHolder private constructor(val binding: ViewHolderPlayerListPackBinding) : NextPackViewHolder(binding.root) {
    override fun bind(unsupported: Boolean, item: NextPlaybackPack.SinglePack, clickListener: (PackBase) -> Unit) {
        val thumbnail = item.thumbnail
        val images = thumbnail?.let { Images(listOf(it)) }
        binding.thumbnailView.loadImage(images)

        binding.unsupportedDeviceError.visibility = if (unsupported) View.VISIBLE else View.GONE

        binding.titleView.text = item.packName.value
        binding.durationView.text = item.durationMillis.toDisplayText()

        // The labels get four flags, in this order: the pack is not a TRAILER, is purchased, is
        // FREE, and has a preview.
        binding.labelContainer.set(
                item.packType != PackType.TRAILER,
                item.isPurchased,
                item.packType == PackType.FREE,
                item.hasPreview
        )

        itemView.setOnClickListener { clickListener(item) }

        // Hiding the bar first and showing it only when the position is above zero stops a
        // recycled row from showing the previous pack's progress; for example, 0 of 3600 leaves it
        // hidden.
        binding.storePositionBar.visibility = View.GONE
        val position = item.lastPlayedPositionSeconds
        if (position > 0) {
            // store再生位置進捗バー
            binding.storePositionBar.visibility = View.VISIBLE
            binding.storePositionBar.max = item.durationSeconds
            binding.storePositionBar.progress = position
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): PortraitNextPackViewHolder {
            return PortraitNextPackViewHolder(ViewHolderPlayerListPackBinding.inflate(inflater, parent, false))
        }
    }
}
