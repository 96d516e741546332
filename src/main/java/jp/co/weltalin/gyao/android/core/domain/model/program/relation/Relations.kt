/*
 * Wraps a list of relations so it can be iterated directly.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program.relation

import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

data class Relations(val value: List<Relation>) : Iterable<Relation> by value {
    /**
     * Flattens the ults in relation order, then item order.
     */
    val ults: List<LinkUlt> get() = value.flatMap { it.ults }
}
