/*
 * Clears the padding of each bottom navigation item's large label view. updatePadding gets the
 * item views from getBottomNavigationItemViews, which scans this view's children for the menu view
 * and collects that view's item children. If no menu view or items exist yet, the call does
 * nothing.
 */
package jp.co.weltalin.gyao.android.app.view.bottomnav

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.weltalin.gyao.android.app.R

class GyaoBottomNavigationView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int = 0
) : BottomNavigationView(context, attributeSet, defStyleAttr) {

    /**
     * BottomNavigationMenuView が持つ子要素 BottomNavigationItemView のレイアウトを上書きする
     */
    fun updatePadding() {
        getBottomNavigationItemViews().forEach { bottomNavigationItemView ->
            bottomNavigationItemView
                    .findViewById<View>(R.id.navigation_bar_item_large_label_view)
                    .setPadding(0, 0, 0, 0)
        }
    }

    private fun getBottomNavigationItemViews(): List<BottomNavigationItemView> {
        // Only direct children are scanned, and the first BottomNavigationMenuView ends the
        // search. Its children that are not item views are dropped.
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt is BottomNavigationMenuView) {
                val bottomNavigationMenuView = childAt
                return (0 until bottomNavigationMenuView.childCount)
                        .map { bottomNavigationMenuView.getChildAt(it) }
                        .filterIsInstance<BottomNavigationItemView>()
            }
        }
        return emptyList()
    }
}
