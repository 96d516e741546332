/*
 * Holds and fills one ad row. create inflates the layout without attaching it to the parent. bind
 * stores the ad, then writes its image, title, principal and iMARK into the views.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.CalendarAdItemBinding

import kotlin.jvm.JvmStatic

class CalendarAdViewHolder(
    val binding: CalendarAdItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set only by bind. The adapter reads it back for clicks and for starting or pausing
     * measurement, and it stays null until the first bind.
     */
    var adData: YJNativeAdData? = null
        private set

    fun bind(data: YJNativeAdData) {
        this.adData = data

        if (data.standardImageUrl.isNotEmpty()) {
            Glide.with(itemView.context)
                .load(data.standardImageUrl)
                .error(R.drawable.thumbnail_bg)
                .into(binding.image)
        } else {
            // Clears the image so a recycled row does not keep a previous ad's picture.
            binding.image.setImageDrawable(null)
        }

        binding.title.text = data.title
        binding.principal.text = data.principal

        binding.iMarkImageView.setImageBitmap(data.imarkImage) // iMARKを表示
        binding.iMark.text = data.imarkText // iMARKテキストを表示
    }

    companion object {
        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup?): CalendarAdViewHolder {
            val binding = CalendarAdItemBinding.inflate(inflater, parent, false)
            return CalendarAdViewHolder(binding)
        }
    }
}
