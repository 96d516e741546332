/*
 * Describes one purchased rental item by its id, title, url, a LinkUlt and its Images.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.top

import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

class PurchasedRentalTopContent(
    id: String,
    title: String,
    url: String,
    ult: LinkUlt,
    images: Images
)
