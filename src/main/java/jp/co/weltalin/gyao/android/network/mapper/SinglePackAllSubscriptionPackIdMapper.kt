/*
 * Maps one price entry from the all-packs query to a domain SubscriptionPackId; as a function
 * object it can be passed directly to map.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.SubscriptionPackId
import jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack.SinglePackRepresentedAllQuery

object SinglePackAllSubscriptionPackIdMapper : (SinglePackRepresentedAllQuery.SubscriptionPackPrice) -> SubscriptionPackId {

    override fun invoke(price: SinglePackRepresentedAllQuery.SubscriptionPackPrice): SubscriptionPackId {
        // The raw ID is wrapped unchanged, with no validation or trimming.
        return SubscriptionPackId(price.subscriptionPackId())
    }
}
