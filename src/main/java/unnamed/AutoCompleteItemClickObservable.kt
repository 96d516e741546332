/*
 * Turns item clicks on an AutoCompleteTextView's suggestion list into an RxJava stream of
 * AdapterViewItemClickEvent values. Each subscription builds one ItemClickDisposable that serves
 * as both the observer's disposable and the view's item click listener, so disposing it clears the
 * listener.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.AutoCompleteTextView
import com.jakewharton.rxbinding4.internal.checkMainThread
import com.jakewharton.rxbinding4.widget.AdapterViewItemClickEvent
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class AutoCompleteItemClickObservable(val view: AutoCompleteTextView) :
  Observable<AdapterViewItemClickEvent>() {
  public override fun subscribeActual(observer: Observer<in AdapterViewItemClickEvent>) {
    // Off the main thread this returns without installing any listener.
    if (!checkMainThread(observer)) {
      return
    }
    val listener =
      ItemClickDisposable(view, observer)
    observer.onSubscribe(listener)
    // The view holds one listener at a time, so a later subscription replaces this one.
    view.onItemClickListener = listener
  }

  class ItemClickDisposable(
    val view: AutoCompleteTextView,
    val observer: Observer<in AdapterViewItemClickEvent>
  ) : MainThreadDisposable(),
    OnItemClickListener {
    public override fun onDispose() {
      view.onItemClickListener = null
    }

    override fun onItemClick(
      parent: AdapterView<*>,
      view: View?,
      position: Int,
      id: Long
    ) {
      if (!isDisposed) {
        observer.onNext(
          AdapterViewItemClickEvent(
            parent, view, position, id
          )
        )
      }
    }
  }
}
