/*
 * Renders one subscription pack row. create inflates the binding without attaching it, and bind
 * sets the title button, the description taken from the subscription type and a label that shows
 * purchase state. bind then wires title taps to the routing listener. The subscription button only
 * gets its text here, and no click handler is set on it.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.pack

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.SubscriptionPackItemViewBinding
import jp.co.weltalin.gyao.android.core.domain.model.rental.SubscriptionPack
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl

import unnamed.ListItemClickDispatcher

class SubscriptionPackViewHolder private constructor(
    val binding: SubscriptionPackItemViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(subscriptionPack: SubscriptionPack,
             routingListener: (url: WebUrl) -> Unit) {
        binding.titleButton.text = subscriptionPack.title
        binding.description.text = subscriptionPack.subscriptionType.description
        val isPurchased = subscriptionPack.isPurchased

        // A purchased pack gets the purchased label and any other pack gets the browser-guide
        // label. These are the same two strings the rental pack buttons use.
        val buttonText = if (isPurchased) {
            R.string.purchased_pack_button_text
        } else {
            R.string.purchased_button_guide_browser_text
        }
        binding.subscriptionButton.text = itemView.context.getString(buttonText)

        // ListItemClickDispatcher gets routingListener and this pack, so a title tap reaches the listener
        // with this pack.
        binding.titleButton.setOnClickListener(ListItemClickDispatcher(routingListener, subscriptionPack, 2))
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup?): SubscriptionPackViewHolder {
            val binding = SubscriptionPackItemViewBinding.inflate(inflater, parent, false)
            return SubscriptionPackViewHolder(binding)
        }
    }
}
