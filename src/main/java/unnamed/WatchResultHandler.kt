package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoWatchLoader

/**
 * Publishes the loaded watch state of the program.
 */
class WatchResultHandler(private val loader: GyaoWatchLoader, private val kind: Int) : Consumer<Boolean> {
    override fun accept(isWatch: Boolean) {
        loader.watch.postValue(isWatch)
    }
}
