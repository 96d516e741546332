/*
 * Inflates a banner layout into this ConstraintLayout, with an icon, a message and up to two
 * buttons. Both buttons start hidden. Calling setPositiveButton or setNegativeButton sets that
 * button's text and click listener and makes it visible, so a button that is never set stays
 * hidden.
 */
package jp.co.weltalin.gyao.android.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.weltalin.gyao.android.app.databinding.BannerBinding

class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: BannerBinding? = null

    init {
        // Passing this view as the parent attaches the inflated layout's views directly to it.
        binding = BannerBinding.inflate(LayoutInflater.from(context), this)

        binding!!.positiveButton.visibility = View.GONE
        binding!!.negativeButton.visibility = View.GONE
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding!!.imageView.setImageResource(icon)
    }

    fun setMessage(@StringRes resId: Int) {
        binding!!.messageView.setText(resId)
    }

    fun setPositiveButton(@StringRes resId: Int, listener: () -> Unit) {
        with(binding!!.positiveButton) {
            setText(resId)
            // Each call replaces any earlier listener, and the lambda gets no arguments on click.
            setOnClickListener { listener() }
            visibility = View.VISIBLE
        }
    }

    fun setNegativeButton(@StringRes resId: Int, listener: () -> Unit) {
        with(binding!!.negativeButton) {
            setText(resId)
            setOnClickListener { listener() }
            visibility = View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0x00
    }
}
