/*
 * Binds one native ad to an ad row. It loads the ad's image with Glide, fills in the title, the
 * principal text and the i-mark icon and text, and sends taps to callbacks passed in by the
 * caller. The factory inflates the binding without attaching it to the parent, as RecyclerView
 * requires. The bound ad is kept in adData so the adapter can start and pause measurement when the
 * row is attached or detached.
 */
package jp.co.weltalin.gyao.android.app.ui.search.genre.sub

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.ViewAdItemListExclusiveUseBinding

class SubGenreAdViewHolder(
    private val binding: ViewAdItemListExclusiveUseBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until bind runs the first time, and only this holder can set it. The adapter reads it
     * on attach and detach.
     */
    var adData: YJNativeAdData? = null
        private set

    fun bind(data: YJNativeAdData, clickListener: (String) -> Unit, iIconClickListener: (String) -> Unit) {
        this.adData = data
        if (data.standardImageUrl.isNotEmpty()) {
            Glide.with(itemView.context)
                .load(data.standardImageUrl)
                .error(R.drawable.thumbnail_bg)
                .into(binding.image)
        } else {
            // Clearing the drawable stops a recycled row from still showing the previous ad's
            // picture when this ad has no image URL.
            binding.image.setImageDrawable(null)
        }
        binding.title.text = data.title
        binding.principal.text = data.principal
        binding.iMarkImageView.setImageBitmap(data.imarkImage)
        binding.iMark.text = data.imarkText

        itemView.setOnClickListener { clickListener(data.lpUrl) }
        // The i-mark area has its own listener, so a tap there passes imarkOptoutUrl to the second
        // callback instead of passing lpUrl to the first.
        binding.iMarkArea.setOnClickListener { iIconClickListener(data.imarkOptoutUrl) }
    }

    companion object {
        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup?): SubGenreAdViewHolder {
            val binding = ViewAdItemListExclusiveUseBinding.inflate(inflater, parent, false)
            return SubGenreAdViewHolder(binding)
        }
    }
}
