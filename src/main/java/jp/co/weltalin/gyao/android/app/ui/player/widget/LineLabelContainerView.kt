/*
 * Shows a horizontal row of icon labels for the access state of an item. set() rebuilds the row
 * from scratch with an optional rental icon, followed by at most one of purchased, free or trial.
 * The view collapses when nothing was added. Icons after the first are spaced by label_spacing.
 */
package jp.co.weltalin.gyao.android.app.ui.player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import jp.co.weltalin.gyao.android.app.R

class LineLabelContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)

    init {
        orientation = HORIZONTAL
    }

    private fun addLabel(@DrawableRes iconRes: Int) {
        val view = inflater.inflate(R.layout.view_label, this, false) as ImageView
        view.setImageResource(iconRes)

        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // Checked before addView, so the first icon gets no margin.
            if (childCount > 0) {
                marginStart = resources.getDimensionPixelSize(R.dimen.label_spacing)
            }
        }

        addView(view, lp)
    }

    fun set(rentalTag: Boolean = false, purchasedTag: Boolean = false, freeTag: Boolean = false, trialTag: Boolean = false) {
        removeAllViews()

        if (rentalTag) {
            addLabel(R.drawable.ic_label_rental)
        }

        // Priority chain: purchased beats free and free beats trial; e.g. with freeTag and
        // trialTag both true, only the free icon is shown.
        if (purchasedTag) {
            addLabel(R.drawable.ic_label_purchased_no_bolder)
        } else if (freeTag) {
            addLabel(R.drawable.ic_label_free_no_bolder)
        } else if (trialTag) {
            addLabel(R.drawable.ic_label_trial)
        }

        // GONE when empty, so the row takes no space in the layout.
        visibility = if (childCount > 0) View.VISIBLE else View.GONE
    }
}
