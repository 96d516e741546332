package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoWatchLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.RelationWatchData
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import timber.log.Timber

/**
 * A failed toggle publishes the state before it, so the related item returns to it.
 */
class RelationWatchErrorHandler(
    private val loader: GyaoWatchLoader,
    private val programUniId: ProgramUniId,
    private val isWatch: Boolean
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        loader.relationWatch.postValue(RelationWatchData(programUniId, !isWatch))
        Timber.e(t)
    }
}
