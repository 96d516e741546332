/*
 * Base for title rows that also carry NeedDivider; subclasses such as the portrait holder
 * implement bind to show a title and report its taps.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.ui.player.adapter.NeedDivider
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleInfo

abstract class TitleInfoViewHolder(view: View): RecyclerView.ViewHolder(view), NeedDivider {
    abstract fun bind(unsupported: Boolean, titleInfo: TitleInfo, clickListener: (TitleInfo) -> Unit)
}
