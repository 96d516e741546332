/*
 * Exposes a RatingBar's rating as an observable that emits the current rating on subscription and
 * then each change. One object acts as both the rating listener and the subscription's disposable.
 * Disposing the subscription removes that listener from the view.
 */
package unnamed

import android.widget.RatingBar

import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.internal.checkMainThread

import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

class RatingBarRatingChangeObservable(val view: RatingBar) : InitialValueObservable<Any>() {
    override val initialValue: Any
        get() = view.rating

    override fun subscribeListener(observer: Observer<in Any>) {
        // Off the main thread, no listener is installed and subscription stops here.
        if (!checkMainThread(observer)) {
            return
        }
        val listener = RatingBarChangeDisposable(view, observer)
        view.setOnRatingBarChangeListener(listener)
        observer.onSubscribe(listener)
    }

    class RatingBarChangeDisposable(
        val view: RatingBar,
        val observer: Observer<in Float>
    ) : MainThreadDisposable(),
        RatingBar.OnRatingBarChangeListener {
        override fun onDispose() {
            view.setOnRatingBarChangeListener(null)
        }

        override fun onRatingChanged(
            ratingBar: RatingBar,
            rating: Float,
            fromUser: Boolean
        ) {
            // Skips changes that arrive after disposal.
            if (!isDisposed) {
                observer.onNext(rating)
            }
        }
    }
}
