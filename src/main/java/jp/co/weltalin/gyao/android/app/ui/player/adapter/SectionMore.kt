/*
 * Wraps one RelatedPackData in an immutable value with data-class equality.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter

import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPackData

data class SectionMore(
    val relatedPackData: RelatedPackData
)
