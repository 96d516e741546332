/*
 * Keeps the product title text pinned just above the view with id progress inside a
 * CoordinatorLayout. CoordinatorLayout asks layoutDependsOn which sibling to watch, then calls
 * onDependentViewChanged whenever that sibling moves or resizes, and the title is repositioned
 * then.
 */
package jp.co.weltalin.gyao.android.app.ui.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import jp.co.weltalin.gyao.android.app.R

class ProductTitleBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<TextView>(context, attrs) {
    private val bottomMargin = context.resources.getDimension(R.dimen.player_video_list_program_title_margin_bottom)

    override fun layoutDependsOn(parent: CoordinatorLayout, titleView: TextView, dependency: View): Boolean {
        return dependency.id == R.id.progress
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, titleView: TextView, dependency: View): Boolean {
        // Puts the title's bottom edge bottomMargin pixels above the progress view's top. For
        // example, top 600, height 40 and margin 8 give y = 552. Returning true tells
        // CoordinatorLayout the title moved.
        titleView.y = dependency.top - titleView.height - bottomMargin
        return true
    }
}
