/*
 * Sends a view click to one of three adapter callbacks, picked by caseIndex. Case 0 takes primary
 * as an ArrivalsAdapter.ItemViewHolder and secondary as its ArrivalsAdapter. Case 1 takes primary
 * as an InfoAdapter and secondary as an InfoViewHolder. Any other index takes primary as an
 * AdViewHolder and secondary as a GyaoPlayerEpisodeListAdapter. Each branch casts its two
 * arguments and reads the holder's adapter position when the click happens. It ignores the click
 * when that position is NO_POSITION. If caseIndex does not match the argument types, the click
 * throws ClassCastException.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsAdapter
import jp.co.weltalin.gyao.android.app.ui.info.InfoAdapter
import jp.co.weltalin.gyao.android.app.ui.info.InfoViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.AdViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerEpisodeListAdapter

/**
 * Click listener whose behaviour is chosen by [caseIndex].
 */
class AdapterClickListener <A: Any, B: Any>(
    private val primary: Any,
    private val secondary: Any,
    private val caseIndex : Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(caseIndex) {
            0 -> {
                primary as ArrivalsAdapter.ItemViewHolder
                secondary as ArrivalsAdapter
                // Both checks are needed. An unbound holder reports NO_POSITION, and a position at
                // or past the end is skipped instead of throwing: with 5 items, position 5 is
                // ignored. A null listener also means nothing happens.
                if (primary.adapterPosition != RecyclerView.NO_POSITION &&
                    primary.adapterPosition < secondary.items.size) {
                    secondary.listener?.onClicked(
                        secondary.items[primary.adapterPosition])
                }
            }
            1 -> {
                primary as InfoAdapter
                secondary as InfoViewHolder
                // The listener is not nullable here and is called on every click with a bound position.
                if (secondary.adapterPosition == RecyclerView.NO_POSITION) return
                primary.listener.invoke(primary.items[secondary.adapterPosition])
            }
            else -> {
                primary as AdViewHolder
                secondary as GyaoPlayerEpisodeListAdapter
                // The position is read once, so the NO_POSITION check and the lookup use the same
                // value.
                val position = primary.adapterPosition
                if (position == RecyclerView.NO_POSITION) return

                // Only the ad's imarkOptoutUrl at that position is passed on, not the ad data
                // itself. With no listener set, nothing happens.
                secondary.displayAdClickListener?.onIMarkClicked(
                    secondary.listData.getAdData(position).imarkOptoutUrl)
            }
        }
    }
}
