/*
 * Fills one row of the purchased list from a StoreRental, choosing which views appear by the
 * subtype of its rental history item. A rental transaction shows either its thumbnail or an
 * unsupported-device message, a combined title and a quality label. Before playback it shows the
 * number of viewing days and the deadline to start; after playback it shows the expiration date
 * and remaining time. A subscription shows its pack name, thumbnail and subscription label, and
 * hides the date, notation and quality views. create inflates the binding without attaching it to
 * the parent, which is what RecyclerView needs.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.VmPurchasedCommodityListItemBinding
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.app.ui.extensions.getDetailText
import jp.co.weltalin.gyao.android.core.domain.model.rental.ImageQuality
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalTransactionItem
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.SubscriptionTransactionItem

import org.threeten.bp.OffsetDateTime

/**
 * The private constructor makes create the only way to build a holder.
 */
class StoreRentalViewHolder private constructor(
    val binding: VmPurchasedCommodityListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup?
        ) =
            StoreRentalViewHolder(
                VmPurchasedCommodityListItemBinding.inflate(inflater, parent, false)
            )
    }

    fun bind(rental: StoreRental) {
        // Exposes the raw item to the layout's binding expressions before the type-specific views
        // are set below.
        binding.commodity = rental.rentalItem
        when (val rentalItem = rental.rentalItem) {
            is RentalTransactionItem -> {
                lateinit var rentalItem: RentalTransactionItem
                rentalItem = rental.rentalItem as RentalTransactionItem

                // The thumbnail gets images only when smartphone delivery is on; otherwise the
                // error view takes its place.
                if (rentalItem.delivery.smartPhone) {
                    binding.unsupportedDeviceError.visibility = View.GONE
                    binding.thumbnail.setImages(rentalItem.images)
                    binding.thumbnail.visibility = View.VISIBLE
                } else {
                    binding.unsupportedDeviceError.visibility = View.VISIBLE
                    binding.thumbnail.visibility = View.GONE
                }

                // set title
                val title = if (rentalItem.titleName == rentalItem.packName) {
                    rentalItem.titleName
                } else {
                    "${rentalItem.titleName} ${rentalItem.packName}"
                }
                binding.title.text = title

                // set quality label
                binding.qualityLabel.visibility = View.VISIBLE
                // SD gets the SD label, HD and 4K both get the HD label, and any other quality
                // hides the label.
                when (rentalItem.quality) {
                    ImageQuality.Q_SD -> binding.qualityLabel.setImageResource(R.drawable.ic_label_sd)
                    ImageQuality.Q_HD, ImageQuality.Q_4K -> binding.qualityLabel.setImageResource(R.drawable.ic_label_hd)
                    else -> binding.qualityLabel.visibility = View.GONE
                }

                // Once playback has started, the remaining viewing period replaces the view-days
                // text. If there is no end date, the expiration date is hidden.
                if (rentalItem.isPlayStart) {
                    binding.viewDate.visibility = View.GONE
                    val endDate = rentalItem.viewExpirationDate
                    if (endDate != null) {
                        // One "now" value is used for both the formatted date and the remaining
                        // time, so the two texts agree.
                        val now = OffsetDateTime.now()
                        binding.expirationDate.text = endDate.formatBasedOn(
                            itemView.context,
                            now
                        )
                        // The notation is shown only when remaining-time text exists.
                        binding.notation.visibility = View.GONE
                        // If there is no remaining time or no detail text, the notation stays
                        // hidden from the line above.
                        endDate.remainingTimeFrom(now)?.getDetailText()
                            ?.also {
                                binding.notation.text = it
                                binding.notation.visibility = View.VISIBLE
                            }
                        binding.expirationDate.visibility = View.VISIBLE
                    } else {
                        binding.expirationDate.visibility = View.GONE
                    }
                } else {
                    // 未再生状態の場合は視聴期間の日数のみ表記
                    binding.viewDate.text =
                        itemView.context.getString(R.string.view_days, rentalItem.viewDays)
                    binding.viewDate.visibility = View.VISIBLE
                    binding.expirationDate.visibility = View.GONE
                    // 未再生状態の場合の注記は再生期限まで表記
                    val now = OffsetDateTime.now()
                    // The start deadline is formatted against the same "now" and put into the
                    // rental_start_date_dead_line_notation string.
                    val viewStartDeadLineStr =
                        rentalItem.rentalExpirationDate.value!!.formatBasedOn(now)
                    binding.notation.text = itemView.context.getString(
                        R.string.rental_start_date_dead_line_notation,
                        viewStartDeadLineStr
                    )
                    binding.notation.visibility = View.VISIBLE
                }
                // Rentals always hide the subscription label, which the subscription branch shows.
                binding.subscriptionLabel.visibility = View.GONE
            }

            is SubscriptionTransactionItem -> {
                lateinit var rentalItem: SubscriptionTransactionItem
                rentalItem = rental.rentalItem as SubscriptionTransactionItem

                // Subscriptions skip the smartphone check, so the thumbnail is always shown and
                // the error is always hidden.
                binding.unsupportedDeviceError.visibility = View.GONE
                binding.title.text = rentalItem.packName
                binding.thumbnail.setImages(rentalItem.images)
                binding.thumbnail.visibility = View.VISIBLE

                // SVOD
                binding.subscriptionLabel.visibility = View.VISIBLE
                binding.expirationDate.visibility = View.GONE
                binding.viewDate.visibility = View.GONE
                binding.notation.visibility = View.GONE
                // hide quality label for SVOD
                binding.qualityLabel.visibility = View.GONE
            }
        }
    }
}
