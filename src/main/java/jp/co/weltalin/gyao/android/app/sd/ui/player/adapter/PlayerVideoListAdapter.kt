/*
 * Lists episodes in a RecyclerView and marks the row whose video id equals the current id as
 * playing. setVideoList wraps each episode with a log object numbered from 1 and redraws
 * everything, and setVideoUniId moves the playing mark. Clicks reach the listener only for
 * episodes other than the current one. Full binds record the playing row's position, and
 * setAnimationStatus later uses that position to send a payload that only restarts the playing
 * icon's animation. nextVideo finds the item after the current one.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.adapter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.player.log.PlayerUltFactory
import jp.co.weltalin.gyao.android.app.sd.ui.player.view.PlayerThumbnailView
import jp.co.weltalin.gyao.android.app.ui.player.adapter.GyaoEpisodeVideoItem
import jp.co.weltalin.gyao.android.app.ui.player.model.GyaoEpisodeVideo
import jp.co.weltalin.gyao.android.app.ui.player.model.GyaoEpisodes
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

class PlayerVideoListAdapter(private val listener: (GyaoEpisodeVideoItem) -> Unit) :
    RecyclerView.Adapter<PlayerVideoListAdapter.PlayerVideoListViewHolder>() {

    private var videoList: List<GyaoEpisodeVideoItem> = listOf()
    private var videoUniId: VideoUniId? = null
    /**
     * Set in the full bind when the bound row matches videoUniId; stays null until such a row has
     * been bound.
     */
    private var playingPosition: Int? = null

    /**
     * A redraw is only needed when there are rows whose playing mark could change.
     */
    fun setVideoUniId(videoUniId: VideoUniId) {
        this.videoUniId = videoUniId
        if (videoList.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlayerVideoListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PlayerVideoListViewHolder.create(inflater, parent).apply {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or laid out, and
                // indexing the list with it would throw.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                videoList[position]
                    .also { targetEpisodeVideo ->
                        if (videoUniId != targetEpisodeVideo.video.videoUniId) {
                            listener(targetEpisodeVideo)
                        }
                    }
            }
        }
    }

    override fun getItemCount() = videoList.size

    override fun onBindViewHolder(
        holder: PlayerVideoListViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full rebind, and the base method passes it to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is inspected
            val (key, value) = payloads[0] as Pair<*, *>
            // Matches the Pair built in setAnimationStatus; any other payload is ignored and
            // leaves the row as it is.
            if (key == PAYLOAD_SHOULD_PLAY_ANIMATION && value is Boolean) {
                holder.playAnimation(value)
            }
        }
    }

    override fun onBindViewHolder(holder: PlayerVideoListViewHolder, position: Int) {
        val targetEpisodeVideo = videoList[position]
        val isPlaying = videoUniId == targetEpisodeVideo.video.videoUniId
        if (isPlaying) {
            playingPosition = position
        }
        holder.bind(
            video = targetEpisodeVideo.video,
            isPlaying = isPlaying
        )
    }

    fun setVideoList(episodes: GyaoEpisodes) {
        // Log numbers are one-based, so the third episode (index 2) gets createForVideo(3).
        videoList = episodes.mapIndexed { index, video ->
            GyaoEpisodeVideoItem(
                video = video,
                ult = PlayerUltFactory.createForVideo(index + 1)
            )
        }
        notifyDataSetChanged()
    }

    fun nextVideo(): GyaoEpisodeVideoItem? {
        // indexOfFirst gives -1 when nothing matches. With 5 items and the current one at index 2,
        // item 3 is returned; at index 4, or with no match, the result is null.
        val index = videoList.indexOfFirst { it.video.videoUniId == videoUniId }
        if (index >= 0 && (index + 1) < videoList.size) {
            return videoList[index + 1]
        }
        return null
    }

    /**
     * Does nothing until a playing row has been bound. Otherwise the payload triggers a partial
     * bind of that row, so only its icon is updated.
     */
    fun setAnimationStatus(shouldPlayAnimation: Boolean) {
        playingPosition?.let {
            notifyItemChanged(it, PAYLOAD_SHOULD_PLAY_ANIMATION to shouldPlayAnimation)
        }
    }

    class PlayerVideoListViewHolder private constructor(view: View) :
        RecyclerView.ViewHolder(view) {

        /**
         * When the drawable finishes, a restart is posted for the next animation frame, which
         * makes the icon loop for as long as this callback stays registered.
         */
        private val animationCallback = object: Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                ViewCompat.postOnAnimation(itemView.findViewById<ImageView>(R.id.playingIcon)) {
                    (drawable as Animatable).start()
                }
            }
        }

        fun bind(
            video: GyaoEpisodeVideo,
            isPlaying: Boolean
        ) {
            itemView.findViewById<TextView>(R.id.title).text = video.titleText
            itemView.findViewById<PlayerThumbnailView>(R.id.thumbnail)
                .loadImage(video.images)
            itemView.findViewById<TextView>(R.id.duration).text = video.durationText
            showPlayingView(isPlaying)
            val videoType = video.videoType
            itemView.findViewById<ImageView>(R.id.storeLabel).visibility =
                if (videoType is VideoType.Store && videoType.isRenting) View.VISIBLE
                else View.GONE
        }

        /**
         * A new drawable is created on every call, so the callback is first removed from the old
         * one to stop that one from looping on.
         */
        fun playAnimation(shouldPlayAnimation: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                (itemView.findViewById<ImageView>(R.id.playingIcon).drawable as? AnimatedVectorDrawableCompat)
                    ?.unregisterAnimationCallback(animationCallback)
                // create can return null, hence the safe calls below; in that case the icon shows
                // no image.
                val avd = AnimatedVectorDrawableCompat.create(itemView.context, R.drawable.playing_icon_avd)
                itemView.findViewById<ImageView>(R.id.playingIcon).setImageDrawable(avd)
                // With false the animation runs once and stops; with true the callback keeps it
                // looping.
                if (shouldPlayAnimation) {
                    avd?.registerAnimationCallback(animationCallback)
                } else {
                    avd?.unregisterAnimationCallback(animationCallback)
                }
                avd?.start()
            } else {
                itemView.findViewById<ImageView>(R.id.playingIcon).setImageDrawable(ContextCompat.getDrawable(itemView.context,
                    R.drawable.playing_icon_still_image))
            }
        }

        /**
         * The playing marker and its icon are always shown or hidden together.
         */
        private fun showPlayingView(isPlaying: Boolean) {
            if (isPlaying) {
                itemView.findViewById<View>(R.id.playing).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.playingIcon).visibility = View.VISIBLE
            } else {
                itemView.findViewById<View>(R.id.playing).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.playingIcon).visibility = View.GONE
            }
        }

        companion object {
            private val LAYOUT_ID = R.layout.player_video_list_item_view

            /**
             * Inflated without attaching, because the RecyclerView attaches the row itself.
             */
            fun create(inflater: LayoutInflater, parent: ViewGroup): PlayerVideoListViewHolder {
                val view = inflater.inflate(LAYOUT_ID, parent, false)
                return PlayerVideoListViewHolder(view)
            }
        }
    }

    companion object {
        private const val PAYLOAD_SHOULD_PLAY_ANIMATION = "payload_should_play_animation"
    }
}
