/*
 * Holds one relation row, keeping a mutable watch flag beside its item.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter

import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relation
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.RelationId

data class RelationItem(
    val id: RelationId,
    val item: Relation.Item,
    var isWatch: Boolean
)
