/*
 * Holds one page of related packs plus cursor paging state.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.pack

data class RelatedPackData(
        val packList: List<RelatedPack>,
        val hasNextPage: Boolean,
        val endCursor: String?
)
