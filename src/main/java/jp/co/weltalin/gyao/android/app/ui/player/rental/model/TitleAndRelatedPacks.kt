/*
 * Bundles a TitleInfo with its TitleRelatedPacks as one value, with data-class equality and copy.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.model

import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.TitleRelatedPacks
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleInfo

data class TitleAndRelatedPacks(
    val titleRelatedPacks: TitleRelatedPacks,
    val titleInfo: TitleInfo
)
