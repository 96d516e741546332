/*
 * Declares the base row type for a next-playback single pack, which also implements NeedDivider:
 * subclasses fill the row from a SinglePack and report clicks as a PackBase.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.ui.player.adapter.NeedDivider
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.NextPlaybackPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackBase

abstract class NextPackViewHolder(view: View) : RecyclerView.ViewHolder(view), NeedDivider {
    abstract fun bind(unsupported: Boolean, item: NextPlaybackPack.SinglePack, clickListener: (PackBase) -> Unit)
}
