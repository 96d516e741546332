/*
 * Shows one preview carousel card. The title is always set, and then either the thumbnail or the
 * unsupported-device error is shown, depending on a supported flag fixed when the holder is
 * created.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.PreviewCarouselCardBinding
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.PreviewVideo

class PreviewVideoViewHolder private constructor(val binding: PreviewCarouselCardBinding,
                                                 private val supported: Boolean)
    : RecyclerView.ViewHolder(binding.getRoot()) {

    fun bind(previewVideo: PreviewVideo) {
        binding.title.text = previewVideo.title.value

        // supported never changes for a holder, so a given holder takes the same branch on every
        // bind.
        if (supported) {
            // 対象外の端末ではエラーを表示
            binding.unsupportedDeviceError.visibility = View.GONE
            // Only the first image is used, and an empty image list falls back to the thumbnail_bg
            // drawable.
            val image = previewVideo.images.value.firstOrNull()
            if (image != null) {
                binding.thumbnail.setImage(image)
            } else {
                binding.thumbnail.setImageResource(R.drawable.thumbnail_bg)
            }
        } else {
            binding.unsupportedDeviceError.visibility = View.VISIBLE
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup?, isSupport: Boolean): PreviewVideoViewHolder {
            val binding = PreviewCarouselCardBinding.inflate(inflater, parent, false)
            return PreviewVideoViewHolder(binding, isSupport)
        }
    }
}
