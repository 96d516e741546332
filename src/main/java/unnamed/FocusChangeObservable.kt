/*
 * Turns a view's focus state into an RxJava stream: subscribers first get the current hasFocus
 * value, then every change the view reports. Subscribing installs one object that is both the
 * focus listener and the subscription's disposable. Disposing it clears the view's focus listener.
 */
package unnamed

import android.view.View
import com.jakewharton.rxbinding4.InitialValueObservable
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

class FocusChangeObservable(private val view: View) : InitialValueObservable<Boolean>() {
    override val initialValue: Boolean
        get() = view.hasFocus()

    override fun subscribeListener(observer: Observer<in Boolean>) {
        val listener = FocusChangeDisposable(view, observer)
        // The observer gets its disposable before the listener is attached, so it can dispose
        // before any event arrives.
        observer.onSubscribe(listener)
        view.setOnFocusChangeListener(listener)
    }

    class FocusChangeDisposable(
        private val view: View,
        private val observer: Observer<in Boolean>
    ) : MainThreadDisposable(), View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Drops events that arrive after disposal but before onDispose has cleared the
            // listener.
            if (!isDisposed) {
                observer.onNext(hasFocus)
            }
        }

        override fun onDispose() {
            view.setOnFocusChangeListener(null)
        }
    }
}
