/*
 * Keeps an action mode's first menu item and title in step with an observed count. Zero hides the
 * item and shows the plain edit title, any other count shows it and formats the count into the
 * title, and a null update changes nothing.
 */
package unnamed

import android.view.Menu
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryFragment

class EditModeObserver(
    val menu: Menu,
    val actionMode: ActionMode,
    val fragment: HistoryFragment
) : Observer<Int> {
    override fun onChanged(count: Int?) {
        count?.let {
            if (it == 0) {
                // getItem(0) throws if the menu holds no items, so the menu must be inflated
                // before the first update arrives.
                menu.getItem(0).isVisible = false
                actionMode.setTitle(R.string.edit_mode_title)
            } else {
                menu.getItem(0).isVisible = true
                actionMode.title = fragment.getString(R.string.edit_mode_sum_title, it)
            }
        }
    }
}
