/*
 * Runs when a sub-genre is chosen: it shows that genre's contents in the fragment's view model,
 * then sends the selection event.
 */
package unnamed

import jp.co.weltalin.gyao.android.app.ui.search.genre.GenreSearchFragment
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenre

class GenreSelectionHandler(val fragment: GenreSearchFragment) : (SubGenre) -> Unit {

    override fun invoke(genre: SubGenre) {
        fragment.viewModel.showContents(genre)
        fragment.viewModel.sendSelectedEvent(genre)
    }

}
