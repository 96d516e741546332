/*
 * Describes one rental top item by id, title, url, LinkUlt and Images; it has the same shape as
 * PurchasedRentalTopContent but is a separate type.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.top

import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

class RentalTopContent(
    id: String,
    title: String,
    url: String,
    ult: LinkUlt,
    images: Images
)
