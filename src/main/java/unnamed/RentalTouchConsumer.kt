package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Takes every touch, so nothing under the store player's error view reacts to it.
 */
class RentalTouchConsumer private constructor() : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true

    companion object {
        @JvmField
        val INSTANCE = RentalTouchConsumer()
    }
}
