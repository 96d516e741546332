/*
 * Turns a TextView's editor actions into an Observable of action IDs, using the RxBinding
 * main-thread pattern. Subscribing installs an EditorActionListener, which is also the observer's
 * Disposable. The listener emits an action ID only when handled accepts it, and disposing removes
 * the listener from the view. Only one listener can be set on a view at a time, so a newer
 * subscription replaces an older one.
 */
package unnamed

import android.view.KeyEvent
import android.widget.TextView
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

public class TextViewEditorActionObservable(val view: TextView, val handled: (Int) -> Boolean) : Observable<Int>() {
    public override fun subscribeActual(observer: Observer<in Int>) {
        // checkMainThread reports a subscription made off the main thread to the observer, and
        // nothing is installed.
        if (!checkMainThread(observer)) return
        val l = EditorActionListener(this.view, observer, this.handled)
        // onSubscribe runs before the listener is attached, so the observer can dispose before any
        // action arrives.
        observer.onSubscribe(l)
        this.view.setOnEditorActionListener(l)
    }

    class EditorActionListener(val view: TextView, val observer: Observer<in Int>, val handled: (Int) -> Boolean) : MainThreadDisposable(), TextView.OnEditorActionListener {
        public override fun onDispose() {
            this.view.setOnEditorActionListener(null)
        }

        override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
            try {
                // Returning true consumes the action. If handled is { it == IME_ACTION_SEARCH },
                // Search is emitted and consumed, while other actions get the view's default
                // handling.
                return when {
                    this.isDisposed() -> false
                    this.handled.invoke(actionId) -> {
                        this.observer.onNext(actionId)
                        true
                    }
                    else -> false
                }
            } catch (e: Exception) {
                // An exception from handled or onNext ends the stream, and the listener detaches
                // itself.
                this.observer.onError(e)
                this.dispose()
                return false
            }
        }
    }
}
