package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerExternalAd
import jp.co.weltalin.gyao.android.app.ui.player.videolist.PlayerVideoListAdapter
import jp.co.weltalin.gyao.android.app.ui.player.videolist.PlayerVideoListViewHolder

/**
 * kind 0 opens an external ad's click-through; any other kind forwards a video-list row click.
 */
class PlayerClickListener3(val owner: Any, val payload: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (owner as GyaoPlayerFragment).viewModel.openAd((payload as PlayerExternalAd.Ad).clickThrough)
            else -> {
                val adapter = owner as PlayerVideoListAdapter
                val holder = payload as PlayerVideoListViewHolder
                // The row position is read when the click happens, not when the holder was bound.
                val item = adapter.items[holder.adapterPosition]
                val interceptListener = adapter.interceptListener
                // The intercept listener may consume the click before the item listener sees it
                if (interceptListener == null || !interceptListener.invoke(item)) {
                    adapter.itemClickListener.invoke(item)
                }
            }
        }
    }
}
