/*
 * Turns a popup menu's item clicks into an RxJava Observable. Each subscription installs a click
 * listener that emits the clicked item, and disposing the subscription removes that listener.
 */
package unnamed

import android.view.MenuItem
import android.widget.PopupMenu
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class PopupMenuItemObservable(val menu: PopupMenu) : Observable<MenuItem>() {

    override fun subscribeActual(observer: Observer<in MenuItem>) {
        // Off the main thread, checkMainThread reports the error to the observer itself, so
        // subscription stops here.
        if (!checkMainThread(observer)) {
            return
        }
        val disposable = MenuItemClickDisposable(menu, observer)
        // A PopupMenu holds one listener, so a later subscriber replaces this one and only the
        // latest subscription receives clicks.
        menu.setOnMenuItemClickListener(disposable)
        observer.onSubscribe(disposable)
    }

    class MenuItemClickDisposable(
            val menu: PopupMenu,
            val observer: Observer<in MenuItem>
    ) : MainThreadDisposable(), PopupMenu.OnMenuItemClickListener {

        override fun onMenuItemClick(menuItem: MenuItem): Boolean {
            if (!isDisposed) {
                observer.onNext(menuItem)
                return true
            }

            // After disposal, the click is left unconsumed by returning false.
            return false
        }

        override fun onDispose() {
            menu.setOnMenuItemClickListener(null)
        }
    }
}
