/*
 * Shows one native ad row in the favorites list: create inflates the item layout without attaching
 * it to the parent, and bind fills the image, title, principal and i-mark views from a
 * YJNativeAdData, keeping the data so the adapter can start and pause measurement when the row is
 * attached or detached.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.ViewAdItemBinding

import kotlin.jvm.JvmStatic

/**
 * マイページのお気に入り一覧にある広告のViewHolder.
 * MyPageの場合は、[FavoriteAdapter]のListに[YJNativeAdData]を直接保持しているため、そのまま利用する
 */
class FavoriteAdViewHolder(val binding: ViewAdItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup?): FavoriteAdViewHolder {
            val binding = ViewAdItemBinding.inflate(inflater, parent, false)
            return FavoriteAdViewHolder(binding)
        }
    }

    // Omidの計測開始/終了に必要なので保持する
    var adData: YJNativeAdData? = null
        private set

    fun bind(data: YJNativeAdData, clickListener: (String) -> Unit, iMarkAreaClickListener: (String) -> Unit) {
        adData = data
        // Glide falls back to thumbnail_bg if loading fails; the empty branch clears the view so a
        // recycled holder keeps no image from the ad it showed before.
        if (data.standardImageUrl.isNotEmpty()) {
            Glide.with(itemView.context)
                    .load(data.standardImageUrl)
                    .error(R.drawable.thumbnail_bg)
                    .into(binding.image)
        } else {
            // Image URLが空文字の時はImageViewをクリアする
            binding.image.setImageDrawable(null)
        }
        binding.title.text = data.title
        binding.principal.text = data.principal
        binding.iMarkImageView.setImageBitmap(data.imarkImage)
        binding.iMark.text = data.imarkText
        // A tap on the row passes lpUrl and a tap on the i-mark area passes imarkOptoutUrl, both
        // read from the data given to this bind call.
        itemView.setOnClickListener { clickListener.invoke(data.lpUrl) }
        binding.iMarkArea.setOnClickListener { iMarkAreaClickListener.invoke(data.imarkOptoutUrl) }
    }
}
