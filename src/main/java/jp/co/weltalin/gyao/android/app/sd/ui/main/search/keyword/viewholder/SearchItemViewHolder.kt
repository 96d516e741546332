/*
 * Binds one search result row: title, description, a date line, a store badge and a Glide-loaded
 * thumbnail. View references are looked up once in the constructor and reused as RecyclerView
 * recycles the holder, so bind sets visibility in both directions for the date line and the badge.
 * Subclasses reach dateView, durationView and watchButton through internal fields and extend bind
 * after calling it.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import com.bumptech.glide.Glide
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.search.SearchSection
import jp.co.weltalin.gyao.android.app.sd.ui.search.SectionType
import jp.co.weltalin.gyao.android.app.sd.ui.search.WatchSearchItem
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.core.domain.model.label.Label
import org.threeten.bp.OffsetDateTime

open class SearchItemViewHolder(val view: View) :
    BaseSearchAdapter.ChildViewHolder<WatchSearchItem>(view) {

    private val titleView: TextView = view.findViewById(R.id.titleTextView)
    /**
     * These fields are internal so subclasses in this module can adjust them after the base bind.
     */
    internal val dateView: TextView = view.findViewById(R.id.dateTextView)
    private val descriptionView: TextView = view.findViewById(R.id.descriptionTextView)
    internal val durationView: TextView = view.findViewById(R.id.durationTextView)
    private val imageView: ImageView = view.findViewById(R.id.imageView)
    internal val watchButton: ToggleButton = view.findViewById(R.id.watchButton)
    private val storeLabel: ImageView = view.findViewById(R.id.storeLabel)

    open fun bind(searchSection: SearchSection, watchSearchItem: WatchSearchItem, label: Label) {
        titleView.text = watchSearchItem.contentTitle.value
        descriptionView.text = watchSearchItem.subText.value

        // Rental sections never show a date.
        if (searchSection.sectionType == SectionType.RENTAL) {
            dateView.visibility = View.GONE
        } else {
            val now = OffsetDateTime.now()
            val context = itemView.context
            // Shows the start date while it is still after now, otherwise the end date, and both
            // are formatted against the same now.
            val dateText = if (watchSearchItem.startDate.isAfterFrom(now)) watchSearchItem.startDate.formatBasedOn(context, now) else watchSearchItem.endDate.formatBasedOn(context, now)
            // A null or blank result hides the line instead of leaving an empty text view.
            if (dateText == null || dateText.isBlank()) {
                dateView.visibility = View.GONE
            } else {
                dateView.text = dateText
                dateView.visibility = View.VISIBLE
            }
        }

        storeLabel.visibility = if (label == Label.STORE) View.VISIBLE else View.GONE

        // Picks an image variant that matches the view's current width.
        val image = watchSearchItem.images.findByWidth(imageView.width)
        if (image == null) {
            // Clearing first cancels any Glide request still bound to this recycled view, so a
            // late load cannot replace the fallback image.
            Glide.with(itemView.context).clear(imageView)
            imageView.setImageResource(R.drawable.img_coming_soon)
        } else {
            // Wide images get the wide background, which is shown both while loading and on
            // failure.
            val placeholder = if (image.isWide) R.drawable.thumbnail_bg_wide else R.drawable.thumbnail_bg
            Glide.with(itemView.context)
                .load(image.url)
                .animate(R.anim.thumbnail_fade_in)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView)

        }
    }

    companion object {

        /**
         * ProgramItemViewHolder.create also uses this, so both holders inflate the same view.
         */
        const val LAYOUT_ID = R.layout.search_item_view

        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup): SearchItemViewHolder {
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return SearchItemViewHolder(view)
        }
    }

}
