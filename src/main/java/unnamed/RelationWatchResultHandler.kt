package unnamed

import io.reactivex.rxjava3.functions.Action
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoWatchLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.RelationWatchData
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId

/**
 * Publishes the new watch state of a related program once the server took it.
 */
class RelationWatchResultHandler(
    private val loader: GyaoWatchLoader,
    private val programUniId: ProgramUniId,
    private val isWatch: Boolean
) : Action {
    override fun run() {
        loader.relationWatch.postValue(RelationWatchData(programUniId, isWatch))
        if (isWatch) {
            loader.showSnackbar.postValue(FavoriteSnackbar.Kind.DONE)
        }
    }
}
