/*
 * Fills a portrait list row with one native ad: the text fields and the iMark image come straight
 * from the ad data, and Glide loads the thumbnail when a URL is present. The iMarkArea property
 * exposes the iMark view to the AdViewHolder base.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.ViewHolderAdBinding

class PortraitAdViewHolder private constructor(val binding: ViewHolderAdBinding) : AdViewHolder(binding.root) {
    override val iMarkArea: View
        get() = binding.iMarkArea

    override fun bind(data: YJNativeAdData) {
        binding.titleView.text = data.title
        binding.principalView.text = data.principal
        binding.iMarkNameView.text = data.imarkText
        binding.iMarkImageView.setImageBitmap(data.imarkImage)

        // An empty URL clears the image instead of loading one, so a recycled row does not keep
        // the previous ad's picture; a failed load shows thumbnail_bg.
        if (data.standardImageUrl.isNotEmpty()) {
            Glide.with(binding.root.context)
                    .load(data.standardImageUrl)
                    .error(R.drawable.thumbnail_bg)
                    .into(binding.thumbnailView)
        } else {
            binding.thumbnailView.setImageDrawable(null)
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): PortraitAdViewHolder {
            return PortraitAdViewHolder(ViewHolderAdBinding.inflate(inflater, parent, false))
        }
    }
}
