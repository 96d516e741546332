/*
 * One page of history items, with endCursor and hasNextPage for paging.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.history

data class RentalHistory(
    val list: List<RentalHistoryItem>,
    val endCursor:String?,
    val hasNextPage:Boolean,
)
