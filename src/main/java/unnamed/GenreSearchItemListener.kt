package unnamed

import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.gyao.android.app.ui.search.genre.GenreSearchFragment
import jp.co.weltalin.gyao.android.app.ui.search.genre.GenreSearchViewModel
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenre

/**
 * A sub-genre row of the genre search: the choice is logged and its programs are opened.
 */
class GenreSearchItemListener(private val fragment: GenreSearchFragment) : (SubGenre) -> Unit {
    override fun invoke(subGenre: SubGenre) {
        val viewModel = ViewModelProvider(fragment).get(GenreSearchViewModel::class.java)
        viewModel.sendSelectedEvent(subGenre)
        viewModel.showContents(subGenre)
    }
}
