/*
 * Shows one native ad row in the history list. bind copies the image, title, principal and iMark
 * badge into the inflated ViewAdItemBinding. It also wires row taps and iMark taps to
 * caller-supplied callbacks, passing the ad's lpUrl or imarkOptoutUrl. The bound ad is kept in
 * adData so the adapter can start and pause measurement when the view attaches or detaches.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.ViewAdItemBinding

class HistoryAdViewHolder(val binding: ViewAdItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup?): HistoryAdViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding = ViewAdItemBinding.inflate(inflater, parent, false)
            return HistoryAdViewHolder(binding)
        }
    }

    /**
     * Null until bind is first called, and the adapter skips measurement for such holders.
     */
    var adData: YJNativeAdData? = null

    fun bind(
            data: YJNativeAdData,
            clickListener: ((str: String) -> Unit),
            iMarkAreaClickListener: ((str: String) -> Unit)
    ) {
        adData = data
        data.run {
            val imageUrl = standardImageUrl

            if (imageUrl.isNotEmpty()) {
                Glide.with(itemView.context).load(imageUrl).error(R.drawable.thumbnail_bg).into(binding.image)
            } else {
                // Clearing the drawable when there is no URL stops a recycled holder from still
                // showing the previous ad's image.
                binding.image.setImageDrawable(null)
            }
            binding.title.text = title
            binding.principal.text = principal

            binding.iMarkImageView.setImageBitmap(imarkImage)
            binding.iMark.text = imarkText

            itemView.setOnClickListener {
                clickListener(lpUrl)
            }
            binding.iMarkArea.setOnClickListener {
                iMarkAreaClickListener(imarkOptoutUrl)
            }
        }
    }
}
