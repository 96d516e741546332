package unnamed

import android.view.View

/**
 * Click listeners of the overlay ad.
 */
class OverlayClickHandlers private constructor() : View.OnClickListener {
    /**
     * Taking the click keeps a tap on the overlay's background from reaching the views beneath it;
     * only the ad and its i-mark act on taps.
     */
    override fun onClick(v: View) = Unit

    companion object {
        @JvmField
        val DEFAULT = OverlayClickHandlers()
    }
}
