package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.android.ads.ui.carousel.CarouselAdapter
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.GyaoRelationViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerEpisodeListAdapter
import jp.co.weltalin.gyao.android.core.domain.model.rental.SubscriptionPack
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl

/**
 * Click listener whose behaviour is selected by [kind]; [target] and [payload] are the objects it uses.
 */
class ListItemClickDispatcher(val target: Any?, val payload: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // A carousel ad cell: the adapter's listener gets the cell's position.
                val holder = payload as CarouselAdapter.ItemViewHolder
                (target as CarouselAdapter).listener?.onItemClick(holder.adapterPosition)
                return
            }
            1 -> {
                val gyaoRelationViewHolder = this.target as GyaoRelationViewHolder
                val gyaoPlayerEpisodeListAdapter = this.payload as GyaoPlayerEpisodeListAdapter
                // Clicks on a selected view are ignored, as is a holder whose adapter position is
                // NO_POSITION; the listener itself is optional.
                if (!view.isSelected) {
                    val adapterPosition = gyaoRelationViewHolder.adapterPosition
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        gyaoPlayerEpisodeListAdapter.onRelationItemClickedListener?.invoke(gyaoPlayerEpisodeListAdapter.listData.getRelationItemAt(adapterPosition))
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val routingListener = this.target as (WebUrl) -> Unit
                // The pack's link is wrapped in a WebUrl and passed to the routing function.
                val subscriptionPack = this.payload as SubscriptionPack
                routingListener(WebUrl(subscriptionPack.link))
                return
            }
        }
    }
}
