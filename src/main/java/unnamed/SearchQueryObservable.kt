/*
 * Emits a SearchView's query text as an Observable: the current query first as the initial value,
 * then each text change. Subscribing installs a listener that is also the subscriber's Disposable,
 * and disposing it removes the listener from the view.
 */
package unnamed

import android.widget.SearchView
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

class SearchQueryObservable(private val view: SearchView) : InitialValueObservable<CharSequence>() {

    override val initialValue: CharSequence
        get() = view.query

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        // Off the main thread the subscription ends here and no listener is installed.
        if (!checkMainThread(observer)) {
            return
        }
        val listener = QueryTextListenerDisposable(view, observer)
        // Setting this listener replaces any query listener already on the view.
        view.setOnQueryTextListener(listener)
        observer.onSubscribe(listener)
    }

    class QueryTextListenerDisposable(
        private val view: SearchView,
        private val observer: Observer<in CharSequence>
    ) : MainThreadDisposable(), SearchView.OnQueryTextListener {

        override fun onDispose() {
            view.setOnQueryTextListener(null)
        }

        override fun onQueryTextChange(query: String): Boolean {
            return if (!isDisposed) {
                observer.onNext(query)
                true
            } else {
                // After disposal a change is not forwarded and is reported as not handled.
                false
            }
        }

        /**
         * Submits are never emitted and are left to the view's default handling.
         */
        override fun onQueryTextSubmit(query: String): Boolean {
            return false
        }
    }
}
