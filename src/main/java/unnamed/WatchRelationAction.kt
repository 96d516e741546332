/*
 * RxJava Action that, on run, posts the program's relation data and, for favorites only, a DONE
 * snackbar kind to the loader's LiveData.
 */
package unnamed

import io.reactivex.rxjava3.functions.Action
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoWatchLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.RelationWatchData
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId

class WatchRelationAction(val loader: GyaoWatchLoader, val programUniId: ProgramUniId, val favorite: Boolean) : Action {
    override fun run() {
        // postValue may be called from any thread; relation data is posted before the snackbar
        // kind.
        loader.relationWatch.postValue(RelationWatchData(programUniId, favorite))
        if (favorite) {
            loader.showSnackbar.postValue(FavoriteSnackbar.Kind.DONE)
        }
    }
}
