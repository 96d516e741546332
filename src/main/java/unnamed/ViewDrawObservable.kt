/*
 * Emits Unit each time the view tree is about to draw. It does this through a draw listener that
 * is also the subscription's disposable, and disposal removes that listener. Nothing is emitted on
 * subscription itself.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.RequiresApi
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
class ViewDrawObservable(private val view: View) : Observable<Unit>() {
  override fun subscribeActual(observer: Observer<in Unit>) {
    if (!checkMainThread(observer)) {
      return
    }
    val listener = ViewDrawDisposable(view, observer)
    observer.onSubscribe(listener)
    view.viewTreeObserver.addOnDrawListener(listener)
  }

  class ViewDrawDisposable(
      private val view: View,
      private val observer: Observer<in Unit>
  ) : MainThreadDisposable(), ViewTreeObserver.OnDrawListener {
    override fun onDraw() {
      // Draws that still reach the listener after disposal are dropped here, because the removal
      // in onDispose may run later on the main thread.
      if (!isDisposed) {
        observer.onNext(Unit)
      }
    }

    public override fun onDispose() {
      view.viewTreeObserver.removeOnDrawListener(this)
    }
  }
}
