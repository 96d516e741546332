/*
 * RxJava action run after a favorite is removed. It clears the program's watch flag if there is a
 * program, pushes DELETE to the view model's favorite subject and logs the removal under the
 * program id.
 */
package unnamed

import io.reactivex.rxjava3.functions.Action
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreProgram
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreViewModel
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId

/** データ更新 */
class RemoveFavoriteAction(
    private val program: SubGenreProgram?,
    private val viewModel: SubGenreViewModel,
    private val programUniId: ProgramUniId
) :
    Action {

    override fun run() {
        // お気に入りを未お気に入りに更新
        program?.watch = false

        viewModel.favoriteActionSubject.onNext(SubGenreViewModel.FavoriteAction.DELETE)
        viewModel.logger.sendRemoveFavorite(programUniId)
    }
}
