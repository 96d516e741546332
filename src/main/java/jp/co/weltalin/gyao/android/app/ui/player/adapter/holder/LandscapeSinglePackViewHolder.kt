/*
 * Binds a RelatedPack into a landscape pack row with the same layout and steps as the next-pack
 * row: thumbnail, unsupported-device error, title, duration, four label flags and a progress bar.
 * It differs in attaching the click handler only when the item view is already clickable, and in
 * setting bar visibility in one if/else.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import jp.co.weltalin.gyao.android.app.databinding.ViewHolderPlayerListPackSw600dpLandBinding
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackBase
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPack
import jp.co.weltalin.gyao.foundation.player.toDisplayText

class LandscapeSinglePackViewHolder private constructor(private val singlePackBinding: ViewHolderPlayerListPackSw600dpLandBinding) : SinglePackViewHolder(singlePackBinding.root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): LandscapeSinglePackViewHolder {
            val binding = ViewHolderPlayerListPackSw600dpLandBinding.inflate(inflater, parent, false)
            return LandscapeSinglePackViewHolder(
                binding
            )
        }
    }

    override fun bind(
            unsupported: Boolean,
            item: RelatedPack,
            clickListener: (PackBase) -> Unit
    ) {
        //サムネイル
        singlePackBinding.thumbnailView.loadImage(item.thumbnail?.let { Images(listOf(it)) })
        //未サポート端末
        singlePackBinding.unsupportedDeviceError.isVisible = unsupported
        singlePackBinding.titleView.text = item.packName.value
        singlePackBinding.durationView.text = item.durationMillis.toDisplayText()
        //ラベル
        singlePackBinding.labelContainer.set(
                item.packType != PackType.TRAILER,
                item.isPurchased,
                item.packType == PackType.FREE,
                item.hasPreview
        )
        //タップ
        if (itemView.isClickable) {
            // Reached only when the row is clickable; setOnClickListener also marks the view
            // clickable, so once a listener is attached this check stays true for later binds of
            // the same holder, each replacing the listener with the current item.
            itemView.setOnClickListener { clickListener(item) }
        }
        //視聴中バー
        val seconds = item.lastPlayedPositionSeconds
        // Both branches set visibility so a recycled row never keeps an old bar; max goes before
        // progress because ProgressBar clamps progress to its current max.
        if (seconds > 0) {
            singlePackBinding.storePositionBar.isVisible = true
            singlePackBinding.storePositionBar.max = item.durationSeconds
            singlePackBinding.storePositionBar.progress = seconds
        } else {
            singlePackBinding.storePositionBar.isVisible = false
        }
    }

}
