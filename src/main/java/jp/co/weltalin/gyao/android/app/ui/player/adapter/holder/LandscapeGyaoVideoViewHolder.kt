/*
 * Binds a GyaoEpisodeVideo into a landscape row: thumbnail and title always, then either a
 * distribution date for unpublished videos or the duration plus a progress bar for published ones.
 * The three optional views are hidden first, so a recycled row never keeps a view from its
 * previous item.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import jp.co.weltalin.gyao.android.app.databinding.ViewHolderGyaoVideoSw600dpLandBinding
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodeVideo
import org.threeten.bp.OffsetDateTime

class LandscapeGyaoVideoViewHolder private constructor(private var videoBinding: ViewHolderGyaoVideoSw600dpLandBinding) : GyaoVideoViewHolder(videoBinding.root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): LandscapeGyaoVideoViewHolder {
            val binding = ViewHolderGyaoVideoSw600dpLandBinding.inflate(inflater, parent, false)
            return LandscapeGyaoVideoViewHolder(
                binding
            )
        }
    }

    override fun bind(video: GyaoEpisodeVideo) {
        videoBinding.thumbnailView.loadImage(video.images)
        videoBinding.titleView.text = video.titleText

        //配信状態、再生時間、視聴中バーを初期化
        videoBinding.distributionView.isVisible = false
        videoBinding.durationView.isVisible = false
        videoBinding.positionBar.isVisible = false

        if (video.isNotYetPublished) {
            //配信日
            videoBinding.distributionView.isVisible = true
            // The start date is formatted against the current time, and a null result leaves the
            // text empty.
            videoBinding.distributionView.text = video.startDate.formatBasedOn(videoBinding.root.context, OffsetDateTime.now()) ?: ""
        } else {
            //再生時間
            videoBinding.durationView.isVisible = true
            videoBinding.durationView.text = video.durationText
            //視聴中バー
            val seconds = video.lastPlayedPosition.value
            // The bar shows only after some playback; max is set before progress because
            // ProgressBar clamps progress to its current max, e.g. 300 seconds played of 1200
            // gives a quarter-filled bar.
            if (seconds > 0) {
                videoBinding.positionBar.isVisible = true
                videoBinding.positionBar.max = video.durationSecond
                videoBinding.positionBar.progress = seconds
            }
        }
        //ラベル
        videoBinding.labelContainer.set(video.needPayment())
    }
}
