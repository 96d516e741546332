/*
 * Full-screen black, centered panel inflated from a layout with one button, whose click handler
 * the caller supplies through setButtonClickListener.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import jp.co.weltalin.gyao.android.app.R

class DeviceRegistrationNumberErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.device_registration_number_error, this)
        this.orientation = VERTICAL
        this.gravity = Gravity.CENTER
        this.setBackgroundColor(Color.BLACK)
    }

    /**
     * Looked up after init has inflated the layout; declared above init, findViewById would find
     * no child and this non-null property would fail.
     */
    private val button: View = findViewById(R.id.button)

    fun setButtonClickListener(l: ((View) -> Unit)?) {
        button.setOnClickListener(l)
    }
}
