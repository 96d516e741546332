/*
 * Holds one subscription pack offer as immutable values: title, subscription type, pack type,
 * price, link URL with its LinkUlt, and whether it is already purchased.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental

import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.SubscriptionType

data class SubscriptionPack(
    val title: String,//タイトル
    val subscriptionType: SubscriptionType,//視聴権
    val packType: PackType,//パックタイプ
    val price: Price,//価格
    val link: String,//遷移先URL
    val linkUlt: LinkUlt,//遷移先ULT
    val isPurchased: Boolean,//購入しているかどうか
)
