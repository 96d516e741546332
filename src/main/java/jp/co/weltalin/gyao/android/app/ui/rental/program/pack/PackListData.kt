package jp.co.weltalin.gyao.android.app.ui.rental.program.pack

import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.SubscriptionPack

/**
 * Holds the subscription packs first, then the rental packs; each setter replaces only its own
 * kind. The typed getters cast, so they throw ClassCastException if the position holds the other
 * type.
 */
class PackListData {

    private var items: List<Any> = emptyList()

    fun dataSize() = items.size

    fun getItem(position: Int): Any = items[position]

    fun getRentalPack(position: Int): RentalPack = items[position] as RentalPack

    fun getSubscriptionPack(position: Int): SubscriptionPack = items[position] as SubscriptionPack

    fun setRentalPackList(newList: List<RentalPack>) {
        items = items.filterIsInstance<SubscriptionPack>() + newList
    }

    fun setSubscriptionPackList(newList: List<SubscriptionPack>) {
        items = newList + items.filterIsInstance<RentalPack>()
    }
}
