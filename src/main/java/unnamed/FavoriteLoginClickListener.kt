/*
 * A click listener that asks the favorite fragment's view model to start a login on every click.
 */
package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteFragment

class FavoriteLoginClickListener(val fragment: FavoriteFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.viewModel.tryLogin()
    }
}
