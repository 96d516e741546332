/*
 * Adapts a list of VideoListItem to rows and marks the one whose VideoUniId matches the playing
 * id. setVideoList replaces the contents and setVideoUniId changes the playing item, and both
 * rebind every row. A tap on a row goes first to interceptListener, and reaches listener only when
 * there is no interceptor or it does not return true. setAnimationStatus sends a payload, so only
 * the playing row's icon animation is updated without a full rebind.
 */
package jp.co.weltalin.gyao.android.app.ui.player.videolist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

class PlayerVideoListAdapter<T : VideoListItem>(
    private val listener: (T) -> Unit,
) : RecyclerView.Adapter<PlayerVideoListViewHolder>() {

    private val videoList = mutableListOf<T>()
    private var playingVideoUniId: VideoUniId? = null
    var interceptListener: ((T) -> Boolean)? = null

    override fun getItemCount(): Int = videoList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerVideoListViewHolder =
        PlayerVideoListViewHolder.create(LayoutInflater.from(parent.context), parent).also { holder ->
            holder.itemView.setOnClickListener {
                // The position is NO_POSITION while the adapter is changing, and the click is then
                // ignored.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val video = videoList[position]
                if (interceptListener?.invoke(video) != true) {
                    listener(video)
                }
            }
        }

    override fun onBindViewHolder(holder: PlayerVideoListViewHolder, position: Int) {
        val video = videoList[position]
        val isPlaying = video.videoUniId == playingVideoUniId
        // The playing row is made non-clickable, so it cannot be selected again.
        holder.itemView.isClickable = !isPlaying
        holder.bind(video, isPlaying)
    }

    override fun onBindViewHolder(
        holder: PlayerVideoListViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // Only the first payload is read, and it is cast to a Pair; in this class only
            // setAnimationStatus sends one.
            val payload = payloads[0] as Pair<*, *>
            when (payload.first) {
                PAYLOAD_SHOULD_PLAY_ANIMATION -> {
                    when (val pairValue = payload.second) {
                        is Boolean -> holder.playAnimation(pairValue)
                    }
                }
            }
        } else {
            // With no payload this falls back to the full bind above.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun nextVideo(): T? {
        val currentIndex = videoList.indexOfFirst { it.videoUniId == playingVideoUniId }
        // With three items: playing at index 0 gives item 1; playing at index 2 (the last) gives
        // null; a playing id not in the list (-1) also gives null.
        return if (currentIndex < 0 || currentIndex >= videoList.size - 1) {
            null
        } else {
            videoList[currentIndex + 1]
        }
    }

    fun setAnimationStatus(shouldPlayAnimation: Boolean) {
        // Nothing is sent when no id is set or the id is not in the list.
        val index = playingVideoUniId?.let { videoUniId ->
            videoList.indexOfFirst { it.videoUniId == videoUniId }
        }
        if (index != null && index >= 0) {
            notifyItemChanged(
                index,
                Pair<String, Boolean>(
                    PAYLOAD_SHOULD_PLAY_ANIMATION,
                    shouldPlayAnimation
                )
            )
        }
    }

    fun setVideoList(list: List<T>) {
        videoList.clear()
        videoList.addAll(list)
        notifyDataSetChanged()
    }

    fun setVideoUniId(videoUniId: VideoUniId) {
        playingVideoUniId = videoUniId
        // An empty list has no rows to rebind; the id is still kept for the next setVideoList.
        if (videoList.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }

    companion object {
        private const val PAYLOAD_SHOULD_PLAY_ANIMATION = "payload_should_play_animation"
    }
}
