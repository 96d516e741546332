/*
 * A RentalModule subtype that takes two lists, RentalTopContent items and a separate list of
 * PurchasedRentalTopContent items, along with an id, title, url and LinkUlt.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.top

import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

class RentalMainContentModule(
    id: String,
    title: String,
    url: String,
    ult: LinkUlt,
    items: List<RentalTopContent>,
    purchasedItems: List<PurchasedRentalTopContent>
) : RentalModule()
