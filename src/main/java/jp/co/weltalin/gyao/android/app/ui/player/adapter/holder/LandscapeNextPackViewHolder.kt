/*
 * Binds a NextPlaybackPack.SinglePack into a landscape pack row: thumbnail, unsupported-device
 * error, title, duration, labels, a click handler and a progress bar for partly watched packs. The
 * click listener is replaced on every bind, so a recycled row always reports the pack it currently
 * shows.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import jp.co.weltalin.gyao.android.app.databinding.ViewHolderPlayerListPackSw600dpLandBinding
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.NextPlaybackPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackBase
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType
import jp.co.weltalin.gyao.foundation.player.toDisplayText

class LandscapeNextPackViewHolder private constructor(private val nextPackBinding: ViewHolderPlayerListPackSw600dpLandBinding) : NextPackViewHolder(nextPackBinding.root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): LandscapeNextPackViewHolder {
            val binding = ViewHolderPlayerListPackSw600dpLandBinding.inflate(inflater, parent, false)
            return LandscapeNextPackViewHolder(binding)
        }
    }

    override fun bind(
            unsupported: Boolean,
            item: NextPlaybackPack.SinglePack,
            clickListener: (PackBase) -> Unit
    ) {
        //サムネイル
        nextPackBinding.thumbnailView.loadImage(item.thumbnail?.let { Images(listOf(it)) })
        //未サポート端末
        nextPackBinding.unsupportedDeviceError.isVisible = unsupported
        nextPackBinding.titleView.text = item.packName.value
        // The duration text comes from milliseconds, while the progress bar below works in
        // seconds.
        nextPackBinding.durationView.text = item.durationMillis.toDisplayText()
        //ラベル
        nextPackBinding.labelContainer.set(
                item.packType != PackType.TRAILER,
                item.isPurchased,
                item.packType == PackType.FREE,
                item.hasPreview
        )
        //タップ
        itemView.setOnClickListener { clickListener(item) }

        // Hidden first and shown only when lastPlayedPositionSeconds is above zero, so a recycled
        // row drops an old bar.
        nextPackBinding.storePositionBar.isVisible = false
        //視聴中バー
        val seconds = item.lastPlayedPositionSeconds
        if (seconds > 0) {
            nextPackBinding.storePositionBar.isVisible = true
            // max is set before progress since ProgressBar clamps progress to its current max;
            // e.g. 90 of 360 seconds fills a quarter.
            nextPackBinding.storePositionBar.max = item.durationSeconds
            nextPackBinding.storePositionBar.progress = seconds
        }
    }

}
