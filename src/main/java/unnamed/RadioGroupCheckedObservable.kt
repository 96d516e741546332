/*
 * Emits a radio group's checked button id, starting with the currently checked id.
 */
package unnamed

import android.widget.RadioGroup

import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.internal.checkMainThread

import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

class RadioGroupCheckedObservable(
  val view: RadioGroup
) : InitialValueObservable<Int>() {
  /**
   * This is the value delivered on subscribe, before any change event arrives.
   */
  override val initialValue: Int
    get() = view.checkedRadioButtonId

  override fun subscribeListener(observer: Observer<in Int>) {
    // When called off the main thread, this returns false and no listener is registered.
    if (!checkMainThread(observer)) {
      return
    }

    // One object acts both as the group's change listener and as the observer's disposable.
    val listener = CheckedChangeDisposable(view, observer)
    view.setOnCheckedChangeListener(listener)
    observer.onSubscribe(listener)
  }

  class CheckedChangeDisposable(
    val view: RadioGroup,
    val observer: Observer<in Int>
  ) : MainThreadDisposable(), RadioGroup.OnCheckedChangeListener {
    /**
     * It starts at -1, so the first real checked id is always emitted.
     */
    var checkedId: Int = -1 // Matching View.NO_ID

    override fun onCheckedChanged(radioGroup: RadioGroup, id: Int) {
      // Change events after disposal, and repeats of the last id, are dropped.
      if (!isDisposed && id != checkedId) {
        checkedId = id
        observer.onNext(id)
      }
    }

    /**
     * Disposal removes the listener from the group.
     */
    override fun onDispose() {
      view.setOnCheckedChangeListener(null)
    }
  }
}
