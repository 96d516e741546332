/*
 * Turns item clicks on an AdapterView into an Observable of AdapterViewItemClickEvent. Each
 * subscription made on the main thread creates one disposable that is also the view's click
 * listener. It is passed to the observer first and then installed on the view, and disposing it
 * removes the listener again.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import com.jakewharton.rxbinding4.internal.checkMainThread
import com.jakewharton.rxbinding4.widget.AdapterViewItemClickEvent
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

internal class AdapterViewItemClickObservable(
    private val view: AdapterView<*>
) : Observable<AdapterViewItemClickEvent>() {

    override fun subscribeActual(observer: Observer<in AdapterViewItemClickEvent>) {
        // Off the main thread the subscription stops here and no listener is installed on the
        // view.
        if (!checkMainThread(observer)) return

        val listener = AdapterViewItemClickDisposable(view, observer)
        observer.onSubscribe(listener)
        // The setter replaces any listener already on the view, so only the latest subscriber
        // receives clicks.
        view.onItemClickListener = listener
    }

    internal class AdapterViewItemClickDisposable(
        private val adapterView: AdapterView<*>,
        private val observer: Observer<in AdapterViewItemClickEvent>
    ) : MainThreadDisposable(), AdapterView.OnItemClickListener {

        override fun onDispose() {
            adapterView.onItemClickListener = null
        }

        override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // Dispose can be requested before the listener is actually cleared, and this check
            // drops clicks that arrive in that window.
            if (!isDisposed) {
                observer.onNext(
                    AdapterViewItemClickEvent(
                        parent,
                        view,
                        position,
                        id
                    )
                )
            }
        }
    }
}
