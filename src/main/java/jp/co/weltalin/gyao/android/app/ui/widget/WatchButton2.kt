/*
 * Text-button variant of the watch toggle: the heart is a left compound drawable, and the label
 * and its color switch with the checked state. On API 24 and higher, a checked transition may play
 * an animated vector drawable. Below that level, a gray touch background is set and only static
 * images are used.
 */
package jp.co.weltalin.gyao.android.app.ui.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import jp.co.weltalin.gyao.android.app.R

class WatchButton2 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
    private val animatedDrawable = if (isApi24OrHigher) {
        AnimatedVectorDrawableCompat.create(context, R.drawable.ic_heart_checked_avd)
    } else null

    private val checkedColor: Int = ContextCompat.getColor(context, R.color.gyao_pink)
    private val uncheckedColor: Int = ContextCompat.getColor(context, R.color.secondary_text)

    var checked: Boolean = false
        private set


    init {
        // APIレベル24未満では自前の灰色背景を表示する
        if (!isApi24OrHigher)
            setBackgroundResource(R.drawable.on_touch_effect_gray)

        // Null passes the equality check against the initial false, so the unchecked icon, label
        // and color are applied once at construction.
        setChecked(null)
    }

    fun setChecked(checked: Boolean?, animated: Boolean = false) {
        if (this.checked == checked) return
        this.checked = checked ?: false

        if (this.checked) {
            if (animated && animatedDrawable != null) {
                setCompoundDrawablesWithIntrinsicBounds(animatedDrawable, null, null, null)
                animatedDrawable?.start()
            } else {
                // In this resource-id overload, zero means no drawable at the top, right and
                // bottom.
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart_pink, 0, 0, 0)
            }
        } else {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart_plus_border_grey, 0, 0, 0)
        }

        // Text and color are updated on every state change, including the animated path.
        setText(if (this.checked) R.string.watch_button_on else R.string.watch_button_off)
        setTextColor(if (this.checked) checkedColor else uncheckedColor)
    }

    companion object {
        private val isApi24OrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }
}
