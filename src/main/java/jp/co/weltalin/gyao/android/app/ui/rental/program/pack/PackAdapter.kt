/*
 * Shows subscription packs and rental packs in one RecyclerView, backed by a PackListData that
 * keeps subscription packs before rental packs. getItemViewType chooses the row type from each
 * item's runtime class, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * fetches the item with the typed getter for that holder. Only subscription rows get a click
 * callback, which passes a WebUrl on to routingListener.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.pack

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.SubscriptionPack
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl

class PackAdapter(private val routingListener: (url: WebUrl) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEWTYPE_SUBSCRIPTION_PACK = 0
        private const val VIEWTYPE_RENTAL_PACK = 1
    }

    private val packListData = PackListData()

    override fun getItemCount(): Int = packListData.dataSize()

    /**
     * The setters of PackListData take only the two pack types, so the throwing branch covers any
     * other item type.
     */
    override fun getItemViewType(position: Int): Int = when (val item = packListData.getItem(position)) {
        is SubscriptionPack -> VIEWTYPE_SUBSCRIPTION_PACK
        is RentalPack -> VIEWTYPE_RENTAL_PACK
        else -> throw IllegalStateException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class matches the item at this position, because both come from
        // getItemViewType for the same position. That keeps the cast in each typed getter valid.
        when (holder) {
            is SubscriptionPackViewHolder -> holder.bind(packListData.getSubscriptionPack(position)) { routingListener(it) }
            is RentalPackViewHolder -> holder.bind(packListData.getRentalPack(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEWTYPE_SUBSCRIPTION_PACK -> SubscriptionPackViewHolder.create(layoutInflater, parent)
            VIEWTYPE_RENTAL_PACK -> RentalPackViewHolder.create(layoutInflater, parent)
            else -> throw IllegalStateException()
        }
    }

    /**
     * The rental packs are replaced and no diff is computed, so every row is rebound.
     */
    fun setRentalPackList(newList: List<RentalPack>) {
        packListData.setRentalPackList(newList)

        notifyDataSetChanged()
    }

    /**
     * Replaces only the subscription packs and keeps the current rental packs after them. It then
     * rebinds every row.
     */
    fun setSubscriptionPackList(newList: List<SubscriptionPack>) {
        packListData.setSubscriptionPackList(newList)

        notifyDataSetChanged()
    }
}
