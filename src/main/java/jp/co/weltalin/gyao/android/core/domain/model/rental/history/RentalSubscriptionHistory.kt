/*
 * One page of subscription title items, with endCursor and hasNextPage for paging and PageUlt
 * data.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.history

import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt

data class RentalSubscriptionHistory(
    val list: List<SubscriptionTitleItem>,
    val endCursor:String?,
    val hasNextPage:Boolean,
    val pageUlt: PageUlt,
)
