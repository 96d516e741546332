/*
 * Shows one FavoriteProgram in a RecyclerView row built from VideoViewBinding. create inflates the
 * layout without attaching it, and bind must then run for each position. It fills the title, store
 * badge, thumbnail, one date line, a remaining-time notation and a selection mark. Each optional
 * view is shown or hidden on every bind, so a recycled row keeps nothing from its last item.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.VideoViewBinding
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.app.ui.extensions.getDetailText
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.ForegroundHolder
import jp.co.weltalin.gyao.android.core.domain.model.label.Label

import org.threeten.bp.OffsetDateTime

class FavoriteViewHolder private constructor(private val binding: VideoViewBinding) :
    RecyclerView.ViewHolder(binding.root), ForegroundHolder {

    /**
     * Gives the row's foreground layer to code that works through ForegroundHolder.
     */
    override fun getViewForeground(): View? = binding.viewForeground

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): FavoriteViewHolder {
            val binding = VideoViewBinding.inflate(inflater, parent, false)
            return FavoriteViewHolder(binding)
        }
    }

    fun bind(item: FavoriteProgram, isSelected: Boolean) {
        val label = item.label

        binding.title.text = item.title.value
        binding.storeLabel.isVisible = label == Label.STORE

        // Clearing first removes the picture left over from a recycled row before the new images
        // are set.
        binding.thumbnail.setImageDrawable(null)
        binding.thumbnail.setImages(item.images)

        // All the date checks below use this one timestamp, so the date line and the notation
        // measure from the same moment.
        val now = OffsetDateTime.now()
        val context = itemView.context
        // The first matching case wins. That is a start date still ahead, else an end date within
        // 3 days, else a latest video date within 90 days. If none matches, the date line is
        // hidden.
        val dateText = when {
            item.startDate.isAfterFrom(now) -> item.startDate.formatBasedOn(context, now)
            item.endDate.isWithin3daysFrom(now) -> item.endDate.formatBasedOn(context, now)
            item.latestVideoDate.isWithin90daysFrom(now) -> item.latestVideoDate.formatBasedOn(context, now)
            else -> null
        }
        if (dateText != null) {
            binding.date.text = dateText
            binding.date.isVisible = true
        } else {
            binding.date.isVisible = false
        }

        val remTime = item.endDate.remainingTimeFrom(now)
        val notation = remTime?.let { rt ->
            val dateStr = rt.getDetailText() ?: return@let null
            SpannableStringBuilder(dateStr).apply {
                // When less than a day is left, the whole text from 0 to length takes
                // notation_text_color.
                if (rt.isWithinOneDay()) {
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(binding.root.context, R.color.notation_text_color)
                        ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        if (notation != null) {
            binding.notation.text = notation
            binding.notation.isVisible = true
        } else {
            binding.notation.isVisible = false
        }
        // isInvisible keeps the checkmark's space in the layout, so the row does not shift when
        // selection changes.
        binding.checkedImg.isInvisible = !isSelected
        itemView.isSelected = isSelected
    }
}
