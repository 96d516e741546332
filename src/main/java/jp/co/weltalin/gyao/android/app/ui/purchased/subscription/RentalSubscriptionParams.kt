/*
 * Carries a subscription pack id and an optional title between screens as a Bundle. toBundle and
 * fromBundle use the same two keys, so a round trip gives back equal params.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased.subscription

import android.os.Bundle
import jp.co.weltalin.gyao.android.app.scene.SceneParams
import jp.co.weltalin.gyao.android.core.domain.model.union.SubscriptionPackId

data class RentalSubscriptionParams(
        val subscriptionPackId: SubscriptionPackId,
        val title: String?
) : SceneParams {
    companion object {
        fun fromBundle(args: Bundle) =
                RentalSubscriptionParams(
                        subscriptionPackId = args.getParcelable(
                                "subscription_pack_id")!!,
                        title = args.getString("title")
                )
    }

    override fun toBundle(): Bundle = Bundle().apply {
        putParcelable("subscription_pack_id", subscriptionPackId)
        putString("title", title)
    }
}
