/*
 * Rx Action that handles a favorite being added. It marks the program as watched when one was
 * given, emits ADD on the view model's favorite subject, and then logs the add for the program id.
 */
package unnamed

import io.reactivex.rxjava3.functions.Action
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreProgram
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreViewModel
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId

class FavoriteAddAction(
    private val subGenreProgram: SubGenreProgram?,
    private val viewModel: SubGenreViewModel,
    private val programUniId: ProgramUniId
) : Action {
    override fun run() {
        // A null program skips only this flag, and the event and log still run.
        subGenreProgram?.watch = true
        viewModel.favoriteActionSubject.onNext(SubGenreViewModel.FavoriteAction.ADD)
        viewModel.logger.sendAddFavorite(programUniId)
    }
}
