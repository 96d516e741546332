/*
 * Emits each system UI visibility value reported for a view as an Observable of Int. A
 * subscription made on the main thread creates one disposable that is also the view's listener. It
 * is passed to the observer, then installed on the view, and disposing it removes the listener.
 */
package unnamed

import android.view.View
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

internal class ViewSystemUiVisibilityObservable(
    private val view: View
) : Observable<Int>() {

    override fun subscribeActual(observer: Observer<in Int>) {

        if (!checkMainThread(observer)) {
            return
        }

        val listener = SystemUiVisibilityDisposable(view, observer)
        observer.onSubscribe(listener)
        // The setter replaces any earlier listener, so only the newest subscriber receives
        // changes.
        view.setOnSystemUiVisibilityChangeListener(listener)
    }

    internal class SystemUiVisibilityDisposable(
        private val view: View,
        private val observer: Observer<in Int>
    ) : MainThreadDisposable(), View.OnSystemUiVisibilityChangeListener {

        override fun onDispose() {
            view.setOnSystemUiVisibilityChangeListener(null)
        }

        override fun onSystemUiVisibilityChange(visibility: Int) {
            // Values reported after dispose is requested but before the listener is removed are
            // dropped here.
            if (!isDisposed) {
                observer.onNext(visibility)
            }
        }
    }
}
