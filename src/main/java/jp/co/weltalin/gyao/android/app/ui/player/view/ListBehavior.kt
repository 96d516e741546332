/*
 * CoordinatorLayout behavior that keeps a LinearLayout just above the view with id bottomSheet and
 * moves it whenever that view changes.
 */
package jp.co.weltalin.gyao.android.app.ui.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import jp.co.weltalin.gyao.android.app.R

class ListBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<LinearLayout>(context, attrs) {

    private val titleMargin: Float = context.resources.getDimension(R.dimen.player_video_list_program_title_margin)

    override fun layoutDependsOn(parent: CoordinatorLayout, linearLayout: LinearLayout, dependency: View): Boolean {
        return dependency.id == R.id.bottomSheet
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, linearLayout: LinearLayout, dependency: View): Boolean {
        // Example: sheet top 1200, height 100 and margin 16 give y = 1084; returning true tells
        // CoordinatorLayout the child moved.
        linearLayout.y = dependency.top - linearLayout.height - titleMargin
        return true
    }
}
