/*
 * Binds one video row: title, thumbnail, duration, a "playing" overlay, a release-date overlay for
 * unpublished GyaoEpisodeVideoItem, a progress bar of the last played position, and a store label.
 * playAnimation replaces the playing icon with a new animated vector drawable and starts it. When
 * looping is requested, animationCallback restarts the drawable each time it ends. Rows are made
 * only through create, since the constructor is private.
 */
package jp.co.weltalin.gyao.android.app.ui.player.videolist

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.PlayerVideoListItemViewBinding
import jp.co.weltalin.gyao.android.app.ui.extensions.formatWithLinefeedBasedOn
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodeVideoItem

class PlayerVideoListViewHolder private constructor(
    private val binding: PlayerVideoListItemViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Restarting is posted to the next animation frame rather than done inside the end callback
     * itself; this repeats until the callback is unregistered or the drawable is replaced.
     */
    private val animationCallback =
        object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                ViewCompat.postOnAnimation(binding.playingIcon) { (drawable as? AnimatedVectorDrawableCompat)?.start() }
            }
        }

    fun bind(item: VideoListItem, isPlaying: Boolean) {
        with(binding) {
            title.setText(item.titleText)
            thumbnail.loadImage(item.images)
            if (isPlaying) {
                // 再生中
                playingIconAndDuration.isVisible = true
                playingIcon.isVisible = true
                duration.setText(item.durationText)
                innerView.isVisible = true
                innerText.text = itemView.context.getString(R.string.playing)
            } else {
                if (item is GyaoEpisodeVideoItem && item.video.isNotYetPublished) {
                    // 公開予定エピソード
                    playingIconAndDuration.isVisible = false
                    innerView.isVisible = true
                    // A null formatted date shows as empty text.
                    innerText.text = item.video.startDate.formatWithLinefeedBasedOn(itemView.context) ?: ""
                } else {
                    // 再生中と公開予定エピソード以外
                    playingIconAndDuration.isVisible = true
                    playingIcon.isVisible = false
                    duration.setText(item.durationText)
                    innerView.isVisible = false
                }
            }
            // The bar uses both raw values, for example max 1200 and progress 300 fill a quarter,
            // so the two must be in the same unit.
            if (item is GyaoEpisodeVideoItem && item.video.lastPlayedPosition.value > 0) {
                currentPositionBar.isVisible = true
                currentPositionBar.max = item.video.durationSecond
                currentPositionBar.progress = item.video.lastPlayedPosition.value
            } else {
                currentPositionBar.isVisible = false
            }
            storeLabel.isVisible = item.rentalTag
        }
    }

    fun playAnimation(shouldPlayAnimation: Boolean) {
        (binding.playingIcon.drawable as? AnimatedVectorDrawableCompat)?.unregisterAnimationCallback(animationCallback)
        val drawable = AnimatedVectorDrawableCompat
            .create(itemView.context, R.drawable.playing_icon_avd)
            .also { binding.playingIcon.setImageDrawable(it) }
        if (shouldPlayAnimation) {
            drawable?.registerAnimationCallback(animationCallback)
        } else {
            drawable?.unregisterAnimationCallback(animationCallback)
        }
        drawable?.start()
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): PlayerVideoListViewHolder {
            val binding = PlayerVideoListItemViewBinding.inflate(inflater, parent, false)
            return PlayerVideoListViewHolder(binding)
        }
    }
}
