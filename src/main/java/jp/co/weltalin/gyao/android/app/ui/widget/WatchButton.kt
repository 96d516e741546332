/*
 * Image button that switches between a checked heart and an unchecked heart. On API 24 and higher,
 * a checked transition can play an animated vector drawable instead of the static pink heart.
 * Below that level, only static images are used and a gray touch background is set.
 */
package jp.co.weltalin.gyao.android.app.ui.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import jp.co.weltalin.gyao.android.app.R

class WatchButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {
    private val animatedDrawable = if (isApi24OrHigher) {
        AnimatedVectorDrawableCompat.create(context, R.drawable.ic_heart_checked_ripple_avd)
    } else null
    
    var checked: Boolean = false
        private set


    init {
        // APIレベル24未満では自前の灰色背景を表示する
        if (!isApi24OrHigher)
            setBackgroundResource(R.drawable.on_touch_effect_gray)

        // Null differs from the initial false, so this call passes the early return and sets the
        // unchecked image.
        setChecked(null)
        contentDescription = context.getString(R.string.watch)
    }

    fun setChecked(checked: Boolean?, animated: Boolean = false) {
        // Equal values skip redrawing. Null never matches, so it always resets to unchecked and
        // redraws.
        if (this.checked == checked) return
        this.checked = checked ?: false

        if (this.checked) {
            if (animated && animatedDrawable != null) {
                setImageDrawable(animatedDrawable)
                animatedDrawable?.start()
                return
            } else {
                setImageResource(R.drawable.ic_heart_pink)
            }
        } else {
            setImageResource(R.drawable.ic_heart_plus_border_grey)
        }
    }

    companion object {
        private val isApi24OrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }
}
