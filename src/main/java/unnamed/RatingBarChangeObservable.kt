/*
 * Emits RatingBar changes as RatingBarChangeEvent values, starting with the bar's current rating.
 * Each subscription installs one RatingBarChangeDisposable as the bar's change listener, and
 * disposing it removes the listener.
 */
package unnamed

import android.widget.RatingBar
import android.widget.RatingBar.OnRatingBarChangeListener
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.internal.checkMainThread
import com.jakewharton.rxbinding4.widget.RatingBarChangeEvent
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

class RatingBarChangeObservable(val view: RatingBar) :
  InitialValueObservable<RatingBarChangeEvent>() {
  /**
   * Computed on each read, so it reports the rating at subscription time, with fromUser false.
   */
  public override val initialValue: RatingBarChangeEvent
    get() = RatingBarChangeEvent(
      view,
      view.rating,
      false
    )

  public override fun subscribeListener(observer: Observer<in RatingBarChangeEvent>) {
    if (!checkMainThread(observer)) {
      return
    }
    val listener =
      RatingBarChangeDisposable(
        view,
        observer
      )
    // Setting a listener replaces any earlier one on the bar, including another subscription's.
    view.setOnRatingBarChangeListener(listener)
    observer.onSubscribe(listener)
  }

  class RatingBarChangeDisposable(
    val view: RatingBar,
    val observer: Observer<in RatingBarChangeEvent>
  ) : MainThreadDisposable(),
    OnRatingBarChangeListener {
    public override fun onDispose() {
      view.onRatingBarChangeListener = null
    }

    override fun onRatingChanged(
      ratingBar: RatingBar,
      rating: Float,
      fromUser: Boolean
    ) {
      // Changes arriving after disposal are dropped.
      if (!isDisposed) {
        observer.onNext(
          RatingBarChangeEvent(
            ratingBar, rating, fromUser
          )
        )
      }
    }
  }
}
