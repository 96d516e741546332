/*
 * Binds one related-program item to a list row: thumbnail, title and a hidden playing/duration
 * area. Holders are made only through create, which inflates the row binding.
 */
package jp.co.weltalin.gyao.android.app.ui.player.recommendlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.PlayerVideoListItemViewBinding

class RecommendVideoListViewHolder private constructor(
    private val binding: PlayerVideoListItemViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: RecommendListItem) {
        item.apply {
            // An empty image string shows the fixed link drawable. Otherwise Glide loads it with
            // thumbnail_bg as both placeholder and error image.
            if (image.isEmpty()) {
                binding.thumbnail.setImageResource(R.drawable.img_link)
            } else {
                Glide.with(binding.thumbnail.context)
                    .load(image)
                    .placeholder(R.drawable.thumbnail_bg)
                    .error(R.drawable.thumbnail_bg)
                    .into(binding.thumbnail)
            }
            binding.title.text = title
            binding.playingIconAndDuration.visibility = View.GONE
        }
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            RecommendVideoListViewHolder(PlayerVideoListItemViewBinding.inflate(inflater, parent, false))
    }
}
