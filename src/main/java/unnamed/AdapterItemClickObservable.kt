/*
 * Turns item clicks on an AdapterView into an Observable of clicked positions, in the style of
 * RxBinding. Subscribing installs a listener that is also the subscription's Disposable. Disposing
 * that subscription removes the listener from the view again.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class AdapterItemClickObservable(
    private val view: AdapterView<*>
) : Observable<Int>() {
    override fun subscribeActual(observer: Observer<in Int>) {
        // checkMainThread reports the wrong-thread error to the observer itself, so the method
        // only has to return.
        if (!checkMainThread(observer)) {
            return
        }
        val listener = ItemClickDisposable(view, observer)
        // The observer receives the Disposable before the listener is installed, so it can cancel
        // before any click is delivered.
        observer.onSubscribe(listener)
        // This replaces any existing listener, so only the latest subscriber on this view receives
        // clicks.
        view.onItemClickListener = listener
    }

    class ItemClickDisposable(
        private val view: AdapterView<*>,
        private val observer: Observer<in Int>
    ) : MainThreadDisposable(), AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            if (!isDisposed) {
                observer.onNext(position)
            }
        }

        override fun onDispose() {
            // MainThreadDisposable runs onDispose on the main thread, where touching the view is
            // allowed.
            view.onItemClickListener = null
        }
    }
}
