/*
 * Turns a TextView's before-text-change callbacks into an RxJava observable of events. Subscribing
 * creates a watcher, gives it to the observer as its disposable and then registers it on the view.
 * Each beforeTextChanged call emits one event until disposal, and disposal unregisters the
 * watcher.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.widget.TextViewBeforeTextChangeEvent
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

class TextViewBeforeTextChangeObservable(
  val view: TextView
) : InitialValueObservable<TextViewBeforeTextChangeEvent>() {

  public override val initialValue: TextViewBeforeTextChangeEvent
    get() = TextViewBeforeTextChangeEvent(view, view.text, 0, 0, 0)

  public override fun subscribeListener(observer: Observer<in TextViewBeforeTextChangeEvent>) {
    val listener = TextWatcherDisposable(view, observer)
    // onSubscribe runs before registration, so the observer can dispose before any event arrives.
    observer.onSubscribe(listener)
    view.addTextChangedListener(listener)
  }

  class TextWatcherDisposable(
    val view: TextView,
    val observer: Observer<in TextViewBeforeTextChangeEvent>
  ) : MainThreadDisposable(), TextWatcher {
    override fun beforeTextChanged(
      s: CharSequence,
      start: Int,
      count: Int,
      after: Int
    ) {
      // Drops callbacks that arrive after dispose but before the listener has been removed.
      if (!isDisposed) {
        observer.onNext(
          TextViewBeforeTextChangeEvent(view, s, start, count, after))
      }
    }

    override fun onTextChanged(
      text: CharSequence,
      start: Int,
      before: Int,
      count: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable) {
    }

    override fun onDispose() {
      view.removeTextChangedListener(this)
    }
  }
}
