package unnamed

import android.view.KeyEvent
import android.view.View
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment

/**
 * The enter key of the keyword box searches for its text and closes the soft keyboard; a blank
 * text searches for nothing. Other keys are left to the box.
 */
class KeywordKeyListener(private val fragment: KeywordSearchFragment) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false
        }
        if (event.action == KeyEvent.ACTION_UP) {
            val query = fragment.binding?.searchBar?.searchBox?.text?.toString().orEmpty()
            fragment.toggleSoftInput(false)
            if (query.isNotBlank()) {
                fragment.submitSearch(query)
            }
        }
        return true
    }
}
