/*
 * Draws one watch-history row from a HistoryVideo into an inflated VideoViewBinding. The
 * constructor is private, so rows come from create, and bind is then called per item. In every
 * branch bind sets the state of each view it changes, so a recycled row keeps nothing from its
 * previous item. Store titles get a label and their own progress bar. An end date that can be
 * formatted adds a date line and a remaining-time notice.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.VideoViewBinding
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.app.ui.extensions.getSimpleText
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.ForegroundHolder
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType
import org.threeten.bp.OffsetDateTime

class HistoryViewHolder private constructor(
    private val binding: VideoViewBinding
) : RecyclerView.ViewHolder(binding.root), ForegroundHolder {
    /**
     * Hands the foreground view to code that works through ForegroundHolder.
     */
    override fun getViewForeground(): View? = binding.viewForeground

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): HistoryViewHolder {
            val binding = VideoViewBinding.inflate(inflater, parent, false)
            return HistoryViewHolder(binding)
        }
    }

    fun bind(video: HistoryVideo, selected: Boolean) {
        // Both Store and StoreFree count as store titles, and this flag picks the label and which
        // progress bar shows.
        val isStore = video.videoType is VideoType.Store || video.videoType is VideoType.StoreFree

        binding.title.text = video.title.value
        binding.durationTextView.text = video.duration.durationContentScale()
        binding.durationTextView.visibility = View.VISIBLE

        binding.storeLabel.visibility = if (isStore) View.VISIBLE else View.GONE

        // Clearing first drops the previous item's picture before setImages is applied.
        binding.thumbnail.setImageDrawable(null)
        binding.thumbnail.setImages(video.images)
        // INVISIBLE rather than GONE keeps the check mark's space, so the layout does not shift
        // when selection toggles.
        binding.checkedImg.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        itemView.isSelected = selected

        val last = video.lastPlayedPosition.value

        // Only a resume point above zero shows a bar, and the bar's max is the duration in
        // seconds: for example, 300 against 1200 fills a quarter.
        if (last > 0) {
            // Only one of the two bars is shown, and the other is set GONE.
            if (isStore.not()) {
                binding.positionBar.visibility = View.VISIBLE
                binding.positionBar.max = video.duration.toSecond()
                binding.positionBar.progress = last
                binding.storePositionBar.visibility = View.GONE
            } else {
                binding.storePositionBar.visibility = View.VISIBLE
                binding.storePositionBar.max = video.duration.toSecond()
                binding.storePositionBar.progress = last
                binding.positionBar.visibility = View.GONE
            }
        } else {
            // With no resume point, both bars are hidden but keep their space.
            binding.positionBar.visibility = View.INVISIBLE
            binding.storePositionBar.visibility = View.INVISIBLE
        }

        // One timestamp is shared so the date text and the remaining time agree.
        val now = OffsetDateTime.now()
        // A null from formatBasedOn reaches the run block below, which hides both the date and the
        // notice.
        video.endDate.formatBasedOn(itemView.context, now)?.let {
            binding.date.text = it
            binding.date.visibility = View.VISIBLE

            val remainingTime = video.endDate.remainingTimeFrom(now)
            val simpleRemainingTimeText = remainingTime?.getSimpleText()

            // The notice needs both a remaining time and its short text; if either is null, it is
            // hidden.
            val spannableString = if (remainingTime != null && simpleRemainingTimeText != null) {
                SpannableStringBuilder(simpleRemainingTimeText).apply {
                    // With a day or less left, the whole text is tinted with the notation colour.
                    if (remainingTime.isWithinOneDay()) {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.notation_text_color)),
                            0,
                            this.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } else {
                null
            }

            spannableString?.let {
                binding.notation.text = it
                binding.notation.visibility = View.VISIBLE
            } ?: run { binding.notation.visibility = View.GONE }
        } ?: run {
            binding.date.visibility = View.GONE
            binding.notation.visibility = View.GONE
        }
    }
}
