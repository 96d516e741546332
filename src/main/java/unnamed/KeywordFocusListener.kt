/*
 * When the watched view gains focus, the keyword search view model sets its query search history.
 * Losing focus does nothing.
 */
package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment

internal class KeywordFocusListener(private val fragment: KeywordSearchFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.viewModel.setQuerySearchHistory()
        }
    }
}
