/*
 * A RentalModule subtype built from an id, title, url, LinkUlt and a list of RentalInformation
 * items.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.top

import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

class RentalInformationModule(
    id: String,
    title: String,
    url: String,
    ult: LinkUlt,
    items: List<RentalInformation>
) : RentalModule()
