/*
 * Emits Unit on each global layout pass of a view's tree while subscribed. On the main thread,
 * subscribing creates a listener, hands it to the observer as its disposable and then registers
 * it. Disposing unregisters it from the tree observer.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class GlobalLayoutObservable(

    private val view: View

) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {

        if (!checkMainThread(observer)) return

        val listener = GlobalLayoutListener(view, observer)

        // onSubscribe comes before registration so the observer can dispose before any layout
        // callback arrives.
        observer.onSubscribe(listener)

        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    class GlobalLayoutListener(

        private val view: View,

        private val observer: Observer<in Unit>

    ) : MainThreadDisposable(), ViewTreeObserver.OnGlobalLayoutListener {

        override fun onDispose() {

            view.viewTreeObserver.removeGlobalOnLayoutListener(this)}

        override fun onGlobalLayout() { if (!isDisposed) observer.onNext(Unit) }
    }
}
