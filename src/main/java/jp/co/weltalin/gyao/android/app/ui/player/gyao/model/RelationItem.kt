/*
 * Holds a relation item with its id and a mutable watched flag.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relation
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.RelationId

data class RelationItem(val id: RelationId, val item: Relation.Item, var isWatch: Boolean)
