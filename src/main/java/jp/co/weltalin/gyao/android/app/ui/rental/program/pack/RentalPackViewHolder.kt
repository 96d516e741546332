/*
 * Renders one rental pack as a RecyclerView row. create inflates the row binding without attaching
 * it to the parent, and bind fills in the title, viewing period and story count. bind also
 * rebuilds one disabled button per price. The period text comes only from the first price, through
 * periodString, which picks one of three strings from the pack type, the delivery limit and the
 * rental days.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.pack

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.RentalPackItemViewBinding
import jp.co.weltalin.gyao.android.core.domain.model.rental.PackPrice
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType

import org.threeten.bp.format.DateTimeFormatter

class RentalPackViewHolder private constructor(
    val binding: RentalPackItemViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(rentalPack: RentalPack) {
        binding.title.text = rentalPack.title

        // first() throws NoSuchElementException on an empty prices list, so bind needs at least
        // one price.
        val price = rentalPack.prices.first()

        binding.period.text = price.periodString()

        binding.videoCount.text = itemView.context.getString(
            R.string.number_of_stories, rentalPack.numberOfStories)

        // Holders are reused, so clearing the container first keeps this pack's buttons from
        // piling onto the previous pack's buttons.
        binding.packContainer.removeAllViews()

        val buttonHeight = itemView.context.resources
            .getDimensionPixelSize(R.dimen.button_height)

        rentalPack.prices.forEachIndexed { index, rentalPackPrice ->
            val button = MaterialButton(itemView.context, null, R.attr.rentalPackButton)
            // Each label only reflects whether that price is purchased, and every button is
            // disabled, so the buttons show state but never take taps.
            val textResId =
                if (rentalPackPrice.isPurchased) R.string.purchased_pack_button_text
                else R.string.purchased_button_guide_browser_text
            button.text = itemView.context.getString(textResId)
            button.isEnabled = false

            binding.packContainer.addView(
                button,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight)
            )

            // Only buttons after the first get a top margin of element_spacing_normal, and their
            // other margins are kept. With three prices, buttons 1 and 2 are spaced and button 0
            // sits flush.
            if (index != 0) {
                val lp = button.layoutParams as ViewGroup.MarginLayoutParams?
                lp?.run {
                    setMargins(leftMargin,
                        itemView.context.resources.getDimensionPixelSize(R.dimen.element_spacing_normal),
                        rightMargin, bottomMargin)
                    button.layoutParams = this
                }
            }
        }
    }

    /**
     * Month, day and hour are not zero-padded; the minute is always shown as two digits.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/M/d H:mm")

    private fun PackPrice.periodString(): String {
        // Copying to a local lets the null check below smart-cast the limit to non-null.
        val limitDate = deliveryLimitDate
        // A CATCHUP pack with a delivery limit shows that limit formatted with dateTimeFormatter.
        // Otherwise, a rentalDays of 0 selects the from-purchase wording and any other value the
        // plain wording, both using viewDays.
        return if (packType == PackType.CATCHUP && limitDate != null) {
            itemView.context.getString(R.string.until_view_days,
                limitDate.format(dateTimeFormatter))
        } else if (rentalDays == 0) {
            itemView.context.getString(R.string.view_days_from_purchase, viewDays)
        } else {
            itemView.context.getString(R.string.view_days, viewDays)
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup?): RentalPackViewHolder {
            val binding = RentalPackItemViewBinding.inflate(inflater, parent, false)
            return RentalPackViewHolder(binding)
        }
    }
}
