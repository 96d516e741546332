/*
 * Keeps a title TextView just above a LinearLayout sibling inside a CoordinatorLayout, so the
 * title moves whenever that layout moves or resizes.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import jp.co.weltalin.gyao.android.app.R

class ProductTitleBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<TextView>(context, attrs) {

    private val bottomMargin = context.resources.getDimension(R.dimen.player_video_list_program_title_margin_bottom)

    override fun layoutDependsOn(parent: CoordinatorLayout, titleView: TextView, dependency: View): Boolean = dependency is LinearLayout

    override fun onDependentViewChanged(parent: CoordinatorLayout, titleView: TextView, dependency: View): Boolean {
        // The margin is in pixels: a dependency top of 500, a title height of 40 and a margin of 8
        // give y = 452. Returning true tells the parent that the title moved.
        titleView.y = dependency.top - titleView.height - bottomMargin

        return true
    }
}
