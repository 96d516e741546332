/*
 * Shows a pre-release promotion in the player: start-date text, a watch toggle and an image
 * matched to screen width. bind fills all three at once. The other methods then read, set or
 * observe clicks on the toggle.
 */
package jp.co.weltalin.gyao.android.app.ui.player.promotion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.WatchPlayerViewBinding
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import org.threeten.bp.OffsetDateTime

class ComingSoonPromotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    internal val binding = WatchPlayerViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(isWatch: Boolean, images: Images, startDate: StartDate?) {
        // The date is formatted against the current time. A null start date shows the
        // delivery_not_yet string instead.
        binding.distributionDateTextView.text = startDate?.formatBasedOn(context, OffsetDateTime.now())
            ?: context.getString(R.string.delivery_not_yet)
        binding.watchButton.isChecked = isWatch

        // The screen width in pixels picks the image. When none matches, the fixed coming-soon
        // drawable is shown.
        val image = images.findByWidth(resources.displayMetrics.widthPixels)
        if (image != null) {
            // The same wide or standard background is the placeholder while loading and the error
            // image.
            val placeholder = if (image.isWide) R.drawable.thumbnail_bg_wide else R.drawable.thumbnail_bg
            Glide.with(context)
                .load(image.url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(binding.imageView)
        } else {
            binding.imageView.setImageResource(R.drawable.img_coming_soon)
        }
    }

    fun isWatch(): Boolean = binding.watchButton.isChecked

    fun setIsWatch(isWatch: Boolean) {
        binding.watchButton.isChecked = isWatch
    }

    fun setWatchButtonClickListener(l: ((ToggleButton) -> Unit)?) {
        // The listener is wrapped, so passing null leaves a click handler that does nothing.
        binding.watchButton.setOnClickListener { l?.invoke(binding.watchButton) }
    }

    companion object {
        /**
         * Zero as defStyleAttr applies no default style attribute.
         */
        private const val DEFAULT_VALUE = 0
    }
}
