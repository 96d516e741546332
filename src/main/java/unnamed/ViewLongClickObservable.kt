/*
 * Emits Unit for each long click that handled() accepts. The installed listener is also the
 * subscription's disposable and is removed on dispose.
 */
package unnamed

import android.view.View

import com.jakewharton.rxbinding4.internal.checkMainThread

import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class ViewLongClickObservable(
        val view: View,
        val handled: () -> Boolean
) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        // Off the main thread, the observer gets an error and nothing is installed.
        if (!checkMainThread(observer)) {
            return
        }
        val listener = LongClickDisposable(view, handled, observer)
        observer.onSubscribe(listener)
        // Replaces any long-click listener the view already has.
        view.setOnLongClickListener(listener)
    }

    class LongClickDisposable(
            val view: View,
            val handled: () -> Boolean,
            val observer: Observer<in Unit>
    ) : MainThreadDisposable(),
            View.OnLongClickListener {

        override fun onDispose() {
            view.setOnLongClickListener(null)
        }

        override fun onLongClick(v: View): Boolean {
            if (!isDisposed) {
                try {
                    // The click is consumed only when handled returns true. If handled throws, the
                    // error goes to the observer, the listener is removed and false is returned.
                    if (handled.invoke()) {
                        observer.onNext(Unit)
                        return true
                    }
                } catch (e: Exception) {
                    observer.onError(e)
                    dispose()
                }
            }
            return false
        }
    }
}
