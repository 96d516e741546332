/*
 * Provides an RxBinding-style observable of after-text-change events for a TextView. The base
 * class emits initialValue on subscription. Each subscriber then gets its own
 * TextWatcherDisposable registered on the view, and disposing it removes that watcher.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

class TextChangeObservable(private val view: TextView) : InitialValueObservable<TextViewAfterTextChangeEvent>() {

    /**
     * Built from the view's current editableText on each access.
     */
    override val initialValue: TextViewAfterTextChangeEvent
        get() = TextViewAfterTextChangeEvent(view, view.editableText)

    override fun subscribeListener(observer: Observer<in TextViewAfterTextChangeEvent>) {
        // onSubscribe runs before the watcher is added, so the observer can dispose before any
        // event arrives.
        val listener = TextWatcherDisposable(view, observer).apply { observer.onSubscribe(this) }
        view.addTextChangedListener(listener)
    }

    class TextWatcherDisposable(
        private val view: TextView,
        private val observer: Observer<in TextViewAfterTextChangeEvent>
    ) : MainThreadDisposable(), TextWatcher {

        /**
         * Only after-change events are emitted; the other two callbacks do nothing.
         */
        override fun afterTextChanged(s: Editable) {
            observer.onNext(TextViewAfterTextChangeEvent(view, s))
        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        /**
         * MainThreadDisposable runs this on the main thread, so removing the watcher happens on
         * the UI thread.
         */
        override fun onDispose() {
            view.removeTextChangedListener(this)
        }
    }
}
