/*
 * Base fragment that holds its host as MainActivity between attach and detach, so that subclasses
 * can show the search title on it.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search

import android.content.Context

import androidx.fragment.app.Fragment

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity

open class SearchFragment : Fragment() {
    var mainActivity: MainActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This stays null when the host is another activity, and setTitle then does nothing.
        mainActivity = activity as? MainActivity
    }

    override fun onDetach() {
        super.onDetach()
        mainActivity = null
    }

    fun setTitle() {
        mainActivity?.showTitle(getString(R.string.search_title))
    }
}
