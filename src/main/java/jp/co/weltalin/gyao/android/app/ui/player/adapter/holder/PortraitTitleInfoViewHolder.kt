/*
 * Renders one title row in a portrait layout. The companion factory inflates the binding without
 * attaching it to the parent. bind fills the thumbnail, title text, label container and
 * unsupported-device notice, and sends row taps to the caller's listener.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import jp.co.weltalin.gyao.android.app.databinding.ViewHolderPlayerListTitleBinding
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleInfo

class PortraitTitleInfoViewHolder private constructor(
    val binding: ViewHolderPlayerListTitleBinding
) : TitleInfoViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) = PortraitTitleInfoViewHolder(
            ViewHolderPlayerListTitleBinding.inflate(inflater, parent, false)
        )
    }

    override fun bind(unsupported: Boolean, titleInfo: TitleInfo, clickListener: (TitleInfo) -> Unit) {
        // A missing thumbnail passes null to loadImage; otherwise the single thumbnail is wrapped
        // as a one-element Images list.
        binding.thumbnailView.loadImage(titleInfo.thumbnail?.let {
            Images(listOf(it))
        })
        binding.unsupportedDeviceError.isVisible = unsupported
        binding.titleView.text = titleInfo.titleName.value
        binding.labelContainer.set(true)
        // The listener is replaced on every bind, so a recycled row reports the title it currently
        // shows.
        itemView.setOnClickListener { clickListener(titleInfo) }
    }
}
