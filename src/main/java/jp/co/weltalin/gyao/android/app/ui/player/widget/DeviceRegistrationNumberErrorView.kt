/*
 * A full-size black panel that centres its content vertically and shows the device registration
 * number error layout. Its only action is the inner button with id button, whose click handler
 * callers set through setButtonClickListener.
 */
package jp.co.weltalin.gyao.android.app.ui.player.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import jp.co.weltalin.gyao.android.app.R

import kotlin.jvm.JvmOverloads

class DeviceRegistrationNumberErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val button: View

    init {
        // Inflates straight into this LinearLayout, so the layout's views become its children and
        // findViewById below can reach the button.
        LayoutInflater.from(context).inflate(R.layout.device_registration_number_error, this as ViewGroup)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.BLACK)
        button = findViewById(R.id.button)
    }

    fun setButtonClickListener(l: ((View) -> Unit)?) {
        // A null function clears the listener. Otherwise the Kotlin lambda is wrapped in a
        // View.OnClickListener that passes the clicked view through.
        button.setOnClickListener(l?.let { function -> View.OnClickListener { view -> function(view)} })
    }
}
