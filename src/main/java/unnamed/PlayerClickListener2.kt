/*
 * Click listener whose behavior depends on type: 0 handles taps on history rows, 1 retries
 * playback from the error view, and any other value reports the tapped play pack. target and
 * argument are cast to the classes each branch expects, so a mismatched pair fails only when the
 * click happens.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryAdapter
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryVideo
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.rental.view.PlayPackChooserAdapter
import jp.co.weltalin.gyao.android.app.ui.player.rental.view.PlayPackItemHolder
import jp.co.weltalin.gyao.android.app.ui.player.widget.PlayerErrorView

class PlayerClickListener2(private val target: Any, private val argument: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 ->  {
                val target = this.target as HistoryAdapter
                val holder = this.argument as HistoryViewHolder
                // A holder that is being removed or is not yet bound reports NO_POSITION;
                // returning here keeps -1 out of the list index.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                // In edit mode the tap toggles the row's selection and redraws only that row
                // instead of opening the video.
                if (target.isEditMode) {
                    val pos = holder.adapterPosition
                    target.selectedItems.toggle(target.listData.list[pos] as HistoryVideo)
                    target.notifyItemChanged(pos)
                } else {
                    target.listener?.invoke(target.listData.list[holder.adapterPosition] as HistoryVideo)
                }
            }
            1 -> {
                val target = this.target as PlayerErrorView
                val fragment = this.argument as GyaoPlayerFragment
                // The error view is hidden first; if there is no current video, playback is not
                // restarted and the view simply stays hidden.
                target.visibility = View.GONE

                // 同じ動画を再生し直す
                fragment.viewModel.videoValue?.sameVideo?.let { video ->
                    fragment.viewModel.setNewVideo(video)
                }
            }
            else -> {
                val target = this.target as PlayPackChooserAdapter
                val holder = this.argument as PlayPackItemHolder
                // getOrNull turns a stale position, including NO_POSITION, into a no-op.
                target.list.getOrNull(holder.adapterPosition)?.let { target.listener?.invoke(it) }
            }
        }
    }
}
