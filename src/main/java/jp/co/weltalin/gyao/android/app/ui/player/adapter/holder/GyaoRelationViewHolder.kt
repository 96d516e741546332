/*
 * Abstract base for relation rows; subclasses bind a RelationId, a Relation.Item and a watched
 * flag, and expose their WatchButton view.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.ui.player.adapter.NeedDivider
import jp.co.weltalin.gyao.android.app.ui.widget.WatchButton
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relation
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.RelationId

abstract class GyaoRelationViewHolder(view: View) : RecyclerView.ViewHolder(view), NeedDivider {
    abstract val watchButton: WatchButton

    /**
     * The landscape subclass uses isWatched only for RECOMMENDATIONS items that carry an id.
     */
    abstract fun bind(
        id: RelationId,
        item: Relation.Item,
        isWatched: Boolean
    )
}
