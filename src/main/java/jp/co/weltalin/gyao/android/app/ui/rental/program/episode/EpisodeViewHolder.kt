/*
 * Binds one EpisodeVideo into an episode row. isSupport is fixed when the holder is created. When
 * it is false, the unsupported-device error is shown and no thumbnail is loaded. Duration, title,
 * outline and the three labels are set on every bind.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.episode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.databinding.EpisodeItemViewBinding
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.EpisodeVideo

class EpisodeViewHolder private constructor(
    val binding: EpisodeItemViewBinding,
    private val isSupport: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            isSupport: Boolean
        ): EpisodeViewHolder {
            return EpisodeViewHolder(
                EpisodeItemViewBinding.inflate(inflater, parent, false),
                isSupport
            )
        }
    }

    fun bind(episodeVideo: EpisodeVideo) {
        // Because isSupport never changes for a holder, an unsupported holder never loads a
        // thumbnail and keeps the layout's default image.
        if (isSupport) {
            binding.unsupportedDeviceError.visibility = View.GONE
            binding.thumbnail.loadImage(episodeVideo.images)
        } else {
            binding.unsupportedDeviceError.visibility = View.VISIBLE
        }
        binding.duration.text = episodeVideo.duration.durationContentScale()
        binding.title.text = episodeVideo.title.value
        binding.storyOutline.text = episodeVideo.storyOutline.value
        // Each label is set to GONE as well as VISIBLE because holders are recycled, and a reused
        // row would otherwise keep the previous episode's labels.
        binding.trialLabel.visibility = if (episodeVideo.canTrial) View.VISIBLE else View.GONE
        binding.freeLabel.visibility = if (episodeVideo.isFree) View.VISIBLE else View.GONE
        binding.purchasedLabel.visibility = if (episodeVideo.isPurchased) View.VISIBLE else View.GONE
    }
}
