/*
 * Turns selection changes of an AdapterView into a stream of item positions. Subscribing installs
 * a listener that is also the subscription's disposable. Each selection emits its position, and
 * clearing the selection emits INVALID_POSITION, until disposal removes the listener from the
 * view.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

internal class AdapterSelectionObservable(
    private val adapterView: AdapterView<*>
) : InitialValueObservable<Int>() {
  /**
   * The current selectedItemPosition, read at subscription time and emitted by the base class on
   * subscription.
   */
  override val initialValue: Int
    get() = adapterView.selectedItemPosition

  override fun subscribeListener(observer: Observer<in Int>) {
    if (!checkMainThread(observer)) {
      return
    }
    val listener = AdapterSelectionDisposable(adapterView, observer)
    // An AdapterView has a single selection-listener slot, so this replaces any listener that was
    // set earlier.
    adapterView.onItemSelectedListener = listener
    observer.onSubscribe(listener)
  }

  class AdapterSelectionDisposable(
      private val adapterView: AdapterView<*>,
      private val observer: Observer<in Int>
  ) : MainThreadDisposable(), AdapterView.OnItemSelectedListener {
    public override fun onDispose() {
      adapterView.onItemSelectedListener = null
    }

    override fun onItemSelected(
        parent: AdapterView<*>,
        selectedView: View?,
        position: Int,
        id: Long
    ) {
      if (!isDisposed) {
        observer.onNext(position)
      }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
      if (!isDisposed) {
        observer.onNext(AdapterView.INVALID_POSITION)
      }
    }
  }
}
