/*
 * A CoordinatorLayout that reports every point as inside the child with id bottomSheet. Any
 * isPointInChildBounds check on that sheet succeeds whatever its bounds, and every other child
 * keeps the default check.
 */
package jp.co.weltalin.gyao.android.app.ui.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import jp.co.weltalin.gyao.android.app.R

class VideoListCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {
    override fun isPointInChildBounds(child: View, x: Int, y: Int): Boolean =
        if (child.id == R.id.bottomSheet) true
        else super.isPointInChildBounds(child, x, y)
}
