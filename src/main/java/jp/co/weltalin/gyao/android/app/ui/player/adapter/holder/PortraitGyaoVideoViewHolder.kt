/*
 * Binds one episode video into a portrait list row. A video that is not yet published shows only
 * its start date. A published video shows its duration and, once part of it has been watched, a
 * progress bar. All three optional views are hidden first, and the chosen branch then reveals only
 * what it needs.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.weltalin.gyao.android.app.databinding.ViewHolderGyaoVideoBinding
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodeVideo
import org.threeten.bp.OffsetDateTime

class PortraitGyaoVideoViewHolder private constructor(var binding: ViewHolderGyaoVideoBinding) : GyaoVideoViewHolder(binding.root) {

    override fun bind(video: GyaoEpisodeVideo) {
        binding.thumbnailView.loadImage(video.images)

        binding.titleView.text = video.titleText

        binding.distributionView.visibility = View.GONE
        binding.durationView.visibility = View.GONE
        binding.positionBar.visibility = View.GONE

        if (video.isNotYetPublished) {
            binding.distributionView.visibility = View.VISIBLE
            // formatBasedOn formats the start date against the current time, and a null result is
            // shown as an empty string.
            binding.distributionView.text = video.startDate
                    .formatBasedOn(binding.root.context, OffsetDateTime.now()) ?: ""
        } else {
            binding.durationView.visibility = View.VISIBLE
            binding.durationView.text = video.durationText

            val position = video.lastPlayedPosition.value
            // The bar's max is durationSecond and its progress is the position, so 300 out of 1200
            // fills a quarter of the bar; a position of zero leaves the bar hidden.
            if (position > 0) {
                binding.positionBar.visibility = View.VISIBLE
                binding.positionBar.max = video.durationSecond
                binding.positionBar.progress = position
            }
        }
        binding.labelContainer.set(video.needPayment())
    }


    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): PortraitGyaoVideoViewHolder {
            return PortraitGyaoVideoViewHolder(ViewHolderGyaoVideoBinding.inflate(inflater, parent, false))
        }
    }
}
