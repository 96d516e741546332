/*
 * Handles a failed relation watch load by posting watch data for the same program with
 * fromRelation inverted, then logging the error.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoWatchLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.RelationWatchData
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import timber.log.Timber

class RelationWatchErrorConsumer(
    val loader: GyaoWatchLoader,
    val programUniId: ProgramUniId,
    val fromRelation: Boolean
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // For example, fromRelation true posts false.
        loader.relationWatch.postValue(RelationWatchData(programUniId, !fromRelation))
        Timber.e(throwable)
    }
}
