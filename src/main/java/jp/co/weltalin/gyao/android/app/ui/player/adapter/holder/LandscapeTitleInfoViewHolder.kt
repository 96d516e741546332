/*
 * Binds one rental title into a list row of the player screen's wide-landscape layout: thumbnail,
 * unsupported-device notice, title name, a label set to true, and a click handler. The holder can
 * only be built through create, which inflates the binding, and bind then fills the row each time
 * it shows a title.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.weltalin.gyao.android.app.databinding.ViewHolderPlayerListTitleSw600dpLandBinding
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleInfo

class LandscapeTitleInfoViewHolder private constructor(val binding: ViewHolderPlayerListTitleSw600dpLandBinding) : TitleInfoViewHolder(binding.root) {
    override fun bind(unsupported: Boolean, titleInfo: TitleInfo, clickListener: (TitleInfo) -> Unit) {
        val thumbnail = titleInfo.thumbnail
        // A null thumbnail gives null Images, which loadImage receives as is; otherwise the single
        // thumbnail is wrapped in a one-item list.
        val thumbnails = thumbnail?.let { Images(listOf(it)) }
        binding.thumbnailView.loadImage(thumbnails)

        binding.unsupportedDeviceError.visibility = if (unsupported) View.VISIBLE else View.GONE

        binding.titleView.text = titleInfo.titleName.value

        binding.labelContainer.set(true)

        itemView.setOnClickListener { clickListener.invoke(titleInfo) }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): LandscapeTitleInfoViewHolder {
            return LandscapeTitleInfoViewHolder(ViewHolderPlayerListTitleSw600dpLandBinding.inflate(inflater, parent, false))
        }
    }
}
