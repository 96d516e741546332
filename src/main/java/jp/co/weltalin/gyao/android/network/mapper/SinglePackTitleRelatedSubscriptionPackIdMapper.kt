/*
 * Maps one price entry from the title-related packs query to a domain SubscriptionPackId; as a
 * function object it can be passed directly to map.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.SubscriptionPackId
import jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack.SinglePackRepresentedTitleRelatedPacksQuery

object SinglePackTitleRelatedSubscriptionPackIdMapper : (SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice) -> SubscriptionPackId {

    override fun invoke(price: SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice): SubscriptionPackId {
        // The raw ID is wrapped unchanged, with no validation or trimming.
        return SubscriptionPackId(price.subscriptionPackId())
    }
}
