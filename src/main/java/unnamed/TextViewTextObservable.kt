/*
 * Emits a TextView's text as an RxJava stream. Subscribers get the current text first, then each
 * new text from a TextWatcher that is removed on dispose.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.jakewharton.rxbinding4.InitialValueObservable
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

class TextViewTextObservable(
    private val view: TextView
) : InitialValueObservable<CharSequence>() {

    override val initialValue: CharSequence
        get() = view.text

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        val listener = TextWatcherDisposable(view, observer)
        // onSubscribe is called before the watcher is added, so the observer already holds the
        // Disposable before any change can reach it.
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    class TextWatcherDisposable(
        private val view: TextView,
        private val observer: Observer<in CharSequence>
    ) : MainThreadDisposable(), TextWatcher {
        /**
         * MainThreadDisposable runs this on the main thread.
         */
        override fun onDispose() {
            view.removeTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Changes that arrive after dispose are dropped.
            if (!isDisposed) {
                observer.onNext(s)
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }
}
