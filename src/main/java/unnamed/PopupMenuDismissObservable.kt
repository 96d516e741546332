/*
 * Exposes a PopupMenu's dismissals as an Observable that emits Unit on each dismiss.
 * checkMainThread rejects a subscription made off the main thread by reporting an error to the
 * observer. Otherwise, one DismissListener serves as both the menu's dismiss listener and the
 * subscriber's disposable.
 */
package unnamed

import android.widget.PopupMenu
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class PopupMenuDismissObservable(private val menu: PopupMenu) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) return

        val listener = DismissListener(menu, observer)
        // PopupMenu holds only one dismiss listener, so a newer subscription replaces an earlier
        // one's.
        menu.setOnDismissListener(listener)
        observer.onSubscribe(listener)
    }

    class DismissListener(private val menu: PopupMenu, private val observer: Observer<in Unit>) :
        MainThreadDisposable(), PopupMenu.OnDismissListener {

        override fun onDismiss(popupMenu: PopupMenu) {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            menu.setOnDismissListener(null)
        }
    }
}
