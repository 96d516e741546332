/*
 * Fills a landscape ad row from YJNativeAdData: title, principal and iMark text and bitmap are
 * copied straight onto views, and the thumbnail is loaded with Glide. Instances come only from
 * create, since the constructor is private.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.ViewHolderAdSw600dpLandBinding

class LandscapeAdViewHolder private constructor(
    private val adBinding: ViewHolderAdSw600dpLandBinding
) : AdViewHolder(adBinding.root) {

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): LandscapeAdViewHolder {
            // attachToParent is false because RecyclerView adds the item view to the parent
            // itself.
            val binding = ViewHolderAdSw600dpLandBinding.inflate(inflater, parent, false)
            return LandscapeAdViewHolder(binding)
        }
    }

    override fun bind(data: YJNativeAdData) {
        adBinding.titleView.text = data.title
        adBinding.principalView.text = data.principal
        adBinding.iMarkNameView.text = data.imarkText
        adBinding.iMarkImageView.setImageBitmap(data.imarkImage)
        // With an empty URL the drawable is cleared, so a recycled holder does not keep the
        // previous ad's thumbnail; a failed load shows thumbnail_bg.
        if (data.standardImageUrl.isNotEmpty())
            Glide.with(adBinding.root.context)
                .load(data.standardImageUrl)
                .error(R.drawable.thumbnail_bg)
                .into(adBinding.thumbnailView)
        else
            adBinding.thumbnailView.setImageDrawable(null)
    }

    override val iMarkArea: View get() = adBinding.iMarkArea

}
