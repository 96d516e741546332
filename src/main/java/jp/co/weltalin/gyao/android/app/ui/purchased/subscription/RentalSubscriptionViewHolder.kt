/*
 * Binds one subscription title row from the shared purchased-item layout. It sets the title and
 * images, shows the subscription label and hides the rest.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.databinding.VmPurchasedCommodityListItemBinding
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.SubscriptionTitleItem

class RentalSubscriptionViewHolder private constructor(private val binding: VmPurchasedCommodityListItemBinding)
    : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup?) =
                VmPurchasedCommodityListItemBinding.inflate(inflater, parent, false).let {
                    RentalSubscriptionViewHolder(it)
                }
    }

    fun bind(item: SubscriptionTitleItem) = binding.run {
        title.text = item.titleName.value
        thumbnail.setImages(item.images)
        // The layout is shared with other purchased rows, so every field is set on each bind.
        // Otherwise a recycled row could keep another row's visibility.
        subscriptionLabel.isVisible = true
        expirationDate.isVisible = false
        viewDate.isVisible = false
        notation.isVisible = false
        qualityLabel.isVisible = false
    }
}
