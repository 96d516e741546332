/*
 * Holds the identity, display name, images and link of a title offered through a subscription, as
 * one immutable value with structural equality.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.history

import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleName
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullTitleId

data class SubscriptionTitleItem(
    val fullTitleId: FullTitleId,
    val titleName: TitleName,
    val images: Images,
    val linkUlt: LinkUlt
)
