package unnamed

import io.reactivex.rxjava3.functions.Action
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoWatchLoader

/**
 * After the server took the user's toggle, publishes the requested state; adding to the watch list
 * also asks for the snackbar.
 */
class WatchUpdateHandler(private val loader: GyaoWatchLoader, private val isWatch: Boolean) : Action {
    override fun run() {
        loader.watch.postValue(isWatch)
        if (isWatch) {
            loader.showSnackbar.postValue(FavoriteSnackbar.Kind.DONE)
        }
    }
}
