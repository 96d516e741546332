/*
 * Keeps an action mode's first menu item and its title in step with a count. Zero hides the item
 * and shows the plain edit title, while any other count shows the item and a title formatted with
 * that count.
 */
package unnamed

import android.view.Menu
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteFragment

class FavoriteMenuObserver(
    val menu: Menu,
    val mode: ActionMode,
    val fragment: FavoriteFragment
) :
    Observer<Int> {
    override fun onChanged(count: Int?) {
        // Null updates are ignored, which leaves the menu unchanged.
        if (count == null) {
            return
        }
        if (count == 0) {
            menu.getItem(0).isVisible = false
            mode.setTitle(R.string.edit_mode_title)
        } else {
            menu.getItem(0).isVisible = true
            mode.setTitle(fragment.getString(R.string.edit_mode_sum_title, count))
        }
    }
}
