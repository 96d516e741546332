/*
 * Declares the bind contract for single-pack rows, which also carry the NeedDivider marker.
 * Subclasses receive an unsupported flag and a related pack, and report taps with a PackBase.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.ui.player.adapter.NeedDivider
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackBase
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPack

abstract class SinglePackViewHolder(view: View): RecyclerView.ViewHolder(view),
    NeedDivider {
    abstract fun bind(unsupported: Boolean, item: RelatedPack, clickListener: (PackBase) -> Unit)
}
