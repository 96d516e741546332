/*
 * A RecyclerView holder for one rental in the purchased list. bind fills in a thumbnail sized to a
 * third of the screen width, the name and, only for items with an expiration date, the formatted
 * date and a remaining-time note. That note is tinted when under a day remains. Because holders
 * are recycled, every branch sets each view's content or visibility so that nothing from a
 * previous item stays.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.app.ui.extensions.getDetailText
import jp.co.weltalin.gyao.android.app.view.ThumbnailView2
import jp.co.weltalin.gyao.android.core.domain.model.date.ExpirationDate

import org.threeten.bp.OffsetDateTime

class RentalViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    private val thumbnailView: ThumbnailView2 = view.findViewById(R.id.thumbnail)
    private val titleView: TextView = view.findViewById(R.id.title)
    private val expirationDateView: TextView = view.findViewById(R.id.expiration_date)
    private val notationView: TextView = view.findViewById(R.id.notation)

    fun bind(rental: Rental) {
        val rentalItem = rental.rentalItem

        // サムネイルの設定
        val images = rentalItem.images
        val resources = itemView.context.resources

        // 画面幅の3分の1が指定幅とする
        val image = images.findByWidth(resources.displayMetrics.widthPixels / 3)
        if (image != null) {
            thumbnailView.setImage(image)
        } else {
            // Clears any bitmap left from the item this recycled holder showed before.
            thumbnailView.setImageBitmap(null)
        }

        // タイトルの設定
        titleView.text = rentalItem.name

        // 期限日数の設定
        if (rentalItem.hasExpirationDate) {
            // Formatted relative to the current time, so the text depends on when bind runs.
            expirationDateView.text = rentalItem.expirationDate
                    .formatBasedOn(itemView.context, OffsetDateTime.now())
            expirationDateView.visibility = View.VISIBLE

            // 残り時間の設定
            val text = remainingTimeText(rentalItem.expirationDate, OffsetDateTime.now())
            if (text != null) {
                notationView.text = text
                notationView.visibility = View.VISIBLE
            } else {
                notationView.visibility = View.GONE
            }
        } else {
            expirationDateView.visibility = View.GONE
            // Both views are hidden so values from a recycled item don't stay visible.
            notationView.visibility = View.GONE
        }
    }

    /**
     * Gives null when expirationDate has no remaining time from now or that time yields no detail
     * text. Otherwise it gives the detail text, coloured with notation_text_color over its whole
     * length when isWithinOneDay is true.
     */
    private fun remainingTimeText(expirationDate: ExpirationDate, now: OffsetDateTime): SpannableStringBuilder? {
        return expirationDate.remainingTimeFrom(now)?.let { remainingTime ->
            remainingTime.getDetailText()?.let { text ->
                val builder = SpannableStringBuilder(text)
                if (remainingTime.isWithinOneDay())
                    // The span covers index 0 to the full length, so the whole text is coloured.
                    builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.notation_text_color)), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder
            }
        }
    }

    companion object {
        @LayoutRes private val LAYOUT_ID = R.layout.purchased_commodity_list_item

        fun create(inflater: LayoutInflater, parent: ViewGroup?): RentalViewHolder {
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return RentalViewHolder(view)
        }
    }
}
