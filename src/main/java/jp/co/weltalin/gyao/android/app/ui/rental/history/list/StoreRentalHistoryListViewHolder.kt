/*
 * Fills one rental history row from either a rental transaction or a subscription transaction.
 * Holders are recycled between both kinds, so each branch sets the text and visibility of every
 * view it uses, hides the views that belong to the other kind, and sets or clears the title click
 * listener. Both branches style the title through applyTitleStyle, whose look depends on whether
 * the item has a non-blank purchase link URL. Instances come only from create, which inflates the
 * binding for the adapter.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history.list

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.RentalHistoryItemViewBinding
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.app.ui.rental.history.HistoryPageType
import jp.co.weltalin.gyao.android.app.ui.rental.program.info.priceText
import jp.co.weltalin.gyao.android.core.domain.model.rental.ImageQuality
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalHistoryItem
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalTransactionItem
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.SubscriptionTransactionItem
import org.threeten.bp.OffsetDateTime
import unnamed.PreviewVideoClickListener
import unnamed.SubscriptionTitleClickListener

class StoreRentalHistoryListViewHolder private constructor(
    private val binding: RentalHistoryItemViewBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * An item that is neither a rental nor a subscription transaction leaves the views as they
     * were last bound.
     */
    fun bind(item: RentalHistoryItem, historyPageType: HistoryPageType) {
        when (item) {
            is RentalTransactionItem -> {
                val context = itemView.context
                // A null availableDate value leaves the date text empty; dates are formatted
                // against the current time.
                binding.rentalDate.text =
                    item.availableDate.value?.let {
                        it.formatBasedOn(OffsetDateTime.now())
                    }
                // The order id row is shown only when orderId is non-null and is hidden otherwise,
                // so a recycled row never keeps an older id.
                item.orderId?.let {
                    binding.orderId.text =
                        context.getString(R.string.rental_page_order_id, it.value)
                    binding.orderId.isVisible = true
                } ?: run {
                    binding.orderId.isGone = true
                }
                binding.transactionId.text =
                    context.getString(R.string.rental_page_transaction_id, item.transactionId.value)
                // Exactly one of the plain price and the coin price is visible, chosen by
                // isCoinTransaction; only the visible one gets new text.
                binding.price.isVisible = !item.isCoinTransaction
                binding.coinPriceContiner.isVisible = item.isCoinTransaction
                if (item.isCoinTransaction) {
                    binding.coinPrice.text = item.price.coinPriceText
                } else {
                    binding.price.text = item.price.priceText(context)
                }
                binding.viewDays.text =
                    context.getString(R.string.rental_page_view_days, item.viewDays)
                binding.viewDays.isVisible = true
                // The title and pack names are joined with a space unless they are equal: "A" and
                // "A" give "A", while "A" and "B" give "A B".
                val title =
                    if (item.titleName == item.packName) {
                        item.titleName
                    } else {
                        "${item.titleName} ${item.packName}"
                    }
                // This is true only for a non-null, non-blank URL; null or "  " gives false, which
                // picks the disabled title style and no click handler.
                val hasUrl = item.purchaseLinkUrl?.isNotBlank() == true
                applyTitleStyle(title, hasUrl)
                // The label is made visible first because the else branch below may have hidden it
                // for a previous item; SD gets its own icon, HD and 4K share one, and any other
                // quality hides the label.
                binding.qualityLabel.isVisible = true
                when (item.quality) {
                    ImageQuality.Q_SD -> {
                        binding.qualityLabel.setImageResource(R.drawable.ic_label_sd)
                    }
                    ImageQuality.Q_HD, ImageQuality.Q_4K -> {
                        binding.qualityLabel.setImageResource(R.drawable.ic_label_hd)
                    }
                    else -> {
                        binding.qualityLabel.isGone = true
                    }
                }
                itemView.context.apply {
                    // A canceled rental wins over everything, then one not yet started; only a
                    // started, non-canceled rental is checked for expiry.
                    val state =
                        when {
                            item.isCanceled -> getString(R.string.rental_canceled)
                            !item.isPlayStart -> getString(R.string.rental_before_view)
                            else -> {
                                val now = OffsetDateTime.now()
                                // A started, non-canceled rental must carry a view expiration date
                                // with a value; either !! throws otherwise.
                                val expirationDate = item.viewExpirationDate!!.value!!
                                // An expiration equal to now is not before it, so it still shows
                                // the deadline rather than the expired text.
                                if (expirationDate.isBefore(now)) {
                                    getString(R.string.rental_view_date_expired)
                                } else {
                                    getString(
                                        R.string.rental_view_date_dead_line,
                                        expirationDate.formatBasedOn(now)
                                    )
                                }
                            }
                        }
                    binding.status.text = getString(R.string.rental_status, state)
                }
                itemView.context.apply {
                    // The start date appears only for a started, non-canceled rental that has
                    // useStartDate; every other case hides it.
                    if (!item.isCanceled && item.isPlayStart) {
                        item.useStartDate?.let {
                            binding.startViewDate.text =
                                getString(
                                    R.string.rental_start_view,
                                    it.value.formatBasedOn(OffsetDateTime.now())
                                )
                            binding.startViewDate.isVisible = true
                        } ?: run {
                            binding.startViewDate.isGone = true
                        }
                    } else {
                        binding.startViewDate.isGone = true
                    }
                }
                itemView.context.apply {
                    // The notation appears only for a rental that is neither canceled nor started,
                    // and it needs rentalExpirationDate to hold a value.
                    binding.notation.isVisible = when {
                        item.isCanceled || item.isPlayStart -> false
                        else -> {
                            binding.notation.text =
                                getString(
                                    R.string.rental_start_date_dead_line_notation,
                                    item.rentalExpirationDate.value!!.formatBasedOn(OffsetDateTime.now())
                                )
                            true
                        }
                    }
                }
                // The usage period belongs to subscription rows and is hidden here in case this
                // holder showed one before.
                binding.usagePeriod.isGone = true
                // Clearing the listener when there is no URL stops a recycled title from opening
                // the previous item.
                if (hasUrl) {
                    binding.title.setOnClickListener(PreviewVideoClickListener(item, context, 1))
                } else {
                    binding.title.setOnClickListener(null)
                }
            }
            is SubscriptionTransactionItem -> {
                val context = itemView.context
                // The router from the application component is handed to the subscription title's
                // click listener.
                val dependency = GyaoApplication.appComponent(context)
                val router = dependency.router()
                binding.title.text = item.packName
                binding.rentalDate.text = item.subscribeDate.formatBasedOn(OffsetDateTime.now())
                item.orderId?.let {
                    binding.orderId.text =
                        context.getString(R.string.rental_page_order_id, it.value)
                    binding.orderId.isVisible = true
                } ?: run {
                    binding.orderId.isGone = true
                }
                item.orderId?.let {
                    binding.orderId.text = context.getString(R.string.rental_page_order_id, it.value)
                }
                binding.transactionId.text =
                    context.getString(R.string.rental_page_transaction_id, item.transactionId.value)
                binding.price.text = item.price.priceText(context)
                binding.price.isVisible = true
                // These views are rental-only and are hidden so that a holder reused from a rental
                // row shows none of them.
                binding.coinPriceContiner.isGone = true
                binding.qualityLabel.isGone = true
                binding.viewDays.isGone = true
                binding.startViewDate.isGone = true
                binding.notation.isGone = true
                val packName = item.packName
                val hasUrl = item.purchaseLinkUrl?.isNotBlank() == true
                applyTitleStyle(packName, hasUrl)
                itemView.context.apply {
                    val state = if (item.isSubscribe) {
                        getString(R.string.rental_subscribe)
                    } else {
                        getString(R.string.rental_unsubscribe)
                    }
                    binding.status.text = getString(R.string.rental_status, state)
                }
                itemView.context.apply {
                    val now = OffsetDateTime.now()
                    val startDate = item.subscribeDate.formatBasedOn(now)
                    // A null unsubscribeDate leaves the end of the period as an empty string, so
                    // only the start date is filled in.
                    val endDate = item.unsubscribeDate?.formatBasedOn(now)
                    binding.usagePeriod.text =
                        getString(
                            R.string.rental_page_usage_period,
                            startDate,
                            endDate ?: ""
                        )
                    binding.usagePeriod.isVisible = true
                }
                // As in the rental branch, the listener is set only when there is a URL and is
                // cleared otherwise.
                if (hasUrl) {
                    binding.title.setOnClickListener(
                        SubscriptionTitleClickListener(
                            router,
                            item,
                            packName
                        )
                    )
                } else {
                    binding.title.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Wraps the whole title in one TextAppearanceSpan from index 0 to its length; the enabled
     * style marks a title with a link, the disabled style one without. SPAN_EXCLUSIVE_EXCLUSIVE
     * keeps text added at either edge out of the span.
     */
    private fun applyTitleStyle(title: String, isValidUrl: Boolean) {
        val context = itemView.context
        val spannableString = SpannableStringBuilder()
            .append(title)
            .apply {
                val style = if (isValidUrl) {
                    R.style.text_store_rental_title_enable
                } else {
                    R.style.text_store_rental_title_disable
                }
                val spanTxt = TextAppearanceSpan(context, style)
                setSpan(spanTxt, 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        binding.title.text = spannableString
    }

    companion object {
        /**
         * Inflates without attaching, since RecyclerView adds the item view to the parent itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup?): StoreRentalHistoryListViewHolder {
            val binding = RentalHistoryItemViewBinding.inflate(inflater, parent, false)
            return StoreRentalHistoryListViewHolder(binding)
        }
    }
}
