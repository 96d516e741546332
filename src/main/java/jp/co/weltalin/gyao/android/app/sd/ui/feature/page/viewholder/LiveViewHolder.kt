/*
 * Binds a catalog item to a live card whose date line is built from the start time and an optional
 * expiration time. bind formats the start with the date pattern. It then asks getEndDate for an
 * end string that grows more detailed as the end moves further from the start, and fills the
 * live_date template with both. formatDate applies every pattern in the Japanese locale.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import java.util.Locale

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.view.ThumbnailView

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class LiveViewHolder private constructor(val view: View) : FeatureViewHolder(view) {
    private val thumbnailView = itemView.findViewById(R.id.image) as ThumbnailView
    private val titleView = itemView.findViewById(R.id.title) as TextView
    private val description = itemView.findViewById(R.id.description) as TextView
    private val date = itemView.findViewById(R.id.date) as TextView
    private val liveLabel = itemView.findViewById(R.id.label_live_container) as ImageView

    override fun bind(item: CatalogItem) {
        titleView.text = item.title
        description.text = item.subText

        val pattern = view.context.getString(R.string.date_pattern)
        // startDate and its value must be non-null for every item bound here; if either is
        // missing, the call throws.
        val startDate = formatDate(pattern, item.startDate!!.value!!)
        // Without an expiration value, the end text falls back to the not-scheduled string.
        val endDate = item.expirationDate?.value?.let { getEndDate(item.startDate!!.value!!, it) }
                ?: view.context.getString(R.string.time_not_schedule)

        date.text = view.context.getString(R.string.live_date, startDate, endDate)
        liveLabel.visibility = if (item.isLive) View.VISIBLE else View.GONE
        thumbnailView.apply {
            setImageDrawable(null)
            setImages(item.imageList)
        }
    }

    private fun getEndDate(startDate: OffsetDateTime, endDate: OffsetDateTime): String {
        val pattern = view.context.getString(R.string.time_pattern)
        var formatDate = formatDate(pattern, endDate)
        // An end on the same calendar day keeps only the time. A later day switches to the date
        // pattern, and a later year overrides that with the full date pattern, so an end in the
        // next year passes both checks.
        if (endDate.toLocalDate().isAfter(startDate.toLocalDate())) {
            val pattern = view.context.getString(R.string.date_pattern)
            formatDate = formatDate(pattern, endDate)
        }
        if (endDate.year > startDate.year) {
            val pattern = view.context.getString(R.string.full_date_pattern)
            formatDate = formatDate(pattern, endDate)
        }
        return formatDate + " " + view.context.getString(R.string.time_schedule)
    }

    private fun formatDate(pattern: String, date: OffsetDateTime): String =
            date.format(DateTimeFormatter.ofPattern(pattern, Locale.JAPANESE))

    companion object {
        private val LAYOUT_ID = R.layout.live_card

        fun create(inflater: LayoutInflater, parent: ViewGroup?): LiveViewHolder {
            val root = inflater.inflate(LAYOUT_ID, parent, false)
            return LiveViewHolder(root)
        }
    }
}
