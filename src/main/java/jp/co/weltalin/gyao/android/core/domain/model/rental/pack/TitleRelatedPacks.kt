/*
 * Pairs two RelatedPackData values for a title: single packs and trailer packs, kept apart.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.pack

data class TitleRelatedPacks(
    val singlePacks: RelatedPackData,
    val trailerPacks: RelatedPackData
)
