/*
 * Emits a CompoundButton's checked state as an RxBinding initial-value observable. Subscribers
 * first get the current isChecked value, then each later change. Every subscription installs its
 * own disposable listener on the view. Because the view holds a single checked-change listener, a
 * newer subscription replaces an older one's listener.
 */
package unnamed

import android.widget.CompoundButton
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

class CheckedChangeObservable(
    private val view: CompoundButton
) : InitialValueObservable<Boolean>() {
    override val initialValue: Boolean
        get() = view.isChecked

    override fun subscribeListener(observer: Observer<in Boolean>) {
        // Subscribing off the main thread is rejected here, and RxBinding reports it to the
        // observer as an error.
        if (!checkMainThread(observer)) return

        // onSubscribe runs before the listener is attached, so the observer gets its disposable
        // before any change can be delivered.
        CheckedChangeDisposable(view, observer).also {
            observer.onSubscribe(it)
            view.setOnCheckedChangeListener(it)
        }
    }

    private class CheckedChangeDisposable(
        private val view: CompoundButton,
        private val observer: Observer<in Boolean>
    ): MainThreadDisposable(), CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Callbacks that arrive after disposal are dropped rather than sent to a finished
            // observer.
            if (!isDisposed) {
                observer.onNext(isChecked)
            }
        }

        override fun onDispose() {
            // Clearing the listener drops the view's reference to the observer;
            // MainThreadDisposable runs this on the main thread.
            view.setOnCheckedChangeListener(null)
        }
    }
}
