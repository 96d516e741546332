/*
 * Inflates an ad overlay layout into itself at construction and fills it from native ad data when
 * bind is called. The binding exists from init onward, so bind may run later, even more than once,
 * and each call overwrites the texts, the thumbnail and the click listeners. The bound flag turns
 * true only after a bind finishes and is never reset.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.databinding.OverlayAdBinding
import jp.co.weltalin.gyao.android.app.ui.ad.DisplayAdClickListener

import unnamed.IMarkClickListener
import unnamed.ClickDispatcher3
import unnamed.OverlayClickHandlers

/**
 * Ad Overlay
 */
class OverlayAd @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = DEFAULT_STYLE_ATTR
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val DEFAULT_STYLE_ATTR = 0
    }

    private var _bound = false
    /** Whether bound or not */
    val bound get() = _bound

    private var binding: OverlayAdBinding? = null

    init {
        // Passing this view as the parent attaches the inflated views as children of the overlay
        // itself.
        binding = OverlayAdBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Bind.
     *
     * @param adData an ad data
     * @param displayAdClickListener an DisplayAd Click Listener
     */
    fun bind(adData: YJNativeAdData, displayAdClickListener: DisplayAdClickListener?) {
        binding!!.apply {
            // Title
            titleView.text = adData.title

            // Principal
            principalView.text = adData.principal

            // Thumbnail
            if (adData.standardImageUrl.length > 0) {
                // The thumbnail is only loaded when the ad carries a non-empty image URL.
                Glide.with(context).load(adData.standardImageUrl)
                        .into(thumbnailView)
            } else {
                // Clearing the Glide request first stops a load from an earlier bind from
                // finishing later and putting an old image back into the view.
                Glide.with(context).clear(thumbnailView)
                thumbnailView.setImageDrawable(null)
            }

            // Mark name
            iMarkNameView.text = adData.imarkText

            // Mark image
            iMarkImageView.setImageBitmap(adData.imarkImage)
            iMarkAreaView.setOnClickListener(IMarkClickListener(displayAdClickListener, adData, 0))

            // The mark area and the overlay get separate listeners built from the same listener
            // and ad data, differing only in the trailing constant.
            overlayAd.setOnClickListener(ClickDispatcher3(displayAdClickListener, adData, 2))

            // Click listener on the overlay itself
            setOnClickListener(OverlayClickHandlers.DEFAULT)
        }

        // Set last, so bound stays false if binding throws part way through.
        _bound = true
    }
}
