/*
 * A no-argument callback that resolves the favorite title from the fragment's resources and passes
 * it to the router's onNextFavorite.
 */
package unnamed

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonPageFragment

class ComingSoonFavoriteAction(private val fragment: ComingSoonPageFragment) : () -> Unit {
    override fun invoke() {
        fragment.router.onNextFavorite(fragment.resources.getString(R.string.favorite_title))
    }
}
