/*
 * Shows a horizontal row of small icon labels for a program. set() clears the row and then adds
 * icons in a fixed order: a rental icon, at most one subtitle or dubbing icon, then an R15 icon.
 * The whole view is hidden when no icon applies. Every icon is built by addLabel from the same
 * label layout.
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
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProgramRating
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.SubDubType

class InfoLabelContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)

    init {
        orientation = HORIZONTAL
    }

    /**
     * Inflates the label without attaching it (attachToRoot false), so it can be added below with
     * explicit wrap-content params.
     */
    private fun addLabel(@DrawableRes iconRes: Int) {
        val view = inflater.inflate(R.layout.view_label, this, false) as ImageView
        view.setImageResource(iconRes)

        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // childCount is read before addView, so only the first icon has no start margin; e.g.
            // rental plus subtitle gives margins of 0 and then spacing6 px.
            if (childCount > 0) {
                marginStart = resources.getDimensionPixelSize(R.dimen.spacing6)
            }
        }

        addView(view, lp)
    }

    /**
     * Each call rebuilds the row rather than appending to it; calling with all defaults leaves no
     * children and makes the view GONE.
     */
    fun set(rentalTag: Boolean = false, subDubType: SubDubType? = null, rating: ProgramRating? = null) {
        removeAllViews()

        if (rentalTag) {
            addLabel(R.drawable.ic_label_rental)
        }

        // null and any other SubDubType value add no icon.
        when (subDubType) {
            SubDubType.DUBBING_SUBTITLE -> {
                addLabel(R.drawable.ic_label_dubbing_subtitle)
            }
            SubDubType.SUBTITLE -> {
                addLabel(R.drawable.ic_label_subtitle)
            }
            SubDubType.DUBBING -> {
                addLabel(R.drawable.ic_label_dubbing)
            }
            else -> {
                // do nothing.
            }
        }

        // Only R15 gets an icon; other ratings and null add nothing.
        if (rating == ProgramRating.R15) {
            addLabel(R.drawable.ic_label_r15)
        }

        // GONE rather than INVISIBLE, so an empty row takes no space in its parent.
        visibility = if (childCount > 0) View.VISIBLE else View.GONE
    }
}
