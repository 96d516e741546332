package unnamed

import android.view.View

/**
 * Consumes a click without acting on it, so it does not reach the views below.
 */
class NoOpClickListener private constructor() : View.OnClickListener {
    override fun onClick(v: View?) {
    }

    companion object {
        @JvmField
        val instance = NoOpClickListener()
    }
}
