/*
 * Groups entries under one relation kind and a display title; each entry carries its link, image,
 * sub text, flags and a LinkUlt.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program.relation

import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

data class Relation(
    val id: RelationId,
    val title: String,
    val items: List<Item>
) {
    /**
     * Recomputed on every read, one entry per item in item order; empty when items is empty.
     */
    val ults: List<LinkUlt> get() = items.map { it.ult }

    data class Item(
        val id: ProgramUniId?,
        val title: String,
        val url: String,
        val image: String,
        val subText: String,
        val watch: Boolean,
        val rentalRequired: Boolean,
        val ult: LinkUlt
    )
}
