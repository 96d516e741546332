/*
 * Posts the watch flag to the loader and, only when the flag is true, asks for the DONE favorite
 * snackbar; postValue allows any calling thread.
 */
package unnamed

import io.reactivex.rxjava3.functions.Action

import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoWatchLoader

class WatchLoaderAction(
    val loader: GyaoWatchLoader,
    val completed: Boolean
) : Action {
    override fun run() {
        loader.watch.postValue(completed)
        if (completed) {
            loader.showSnackbar.postValue(FavoriteSnackbar.Kind.DONE)
        }
    }
}
