/*
 * Turns an AbsListView's scroll callbacks into an Observable of AbsListViewScrollEvent.
 * Subscribing on the main thread creates one object that is both the observer's Disposable and the
 * view's OnScrollListener, and disposing it clears the view's listener. The last scroll state is
 * remembered so later onScroll events carry it. The view holds a single scroll listener, so a new
 * subscription replaces the previous one.
 */
package unnamed

import android.widget.AbsListView
import android.widget.AbsListView.OnScrollListener
import android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE
import com.jakewharton.rxbinding4.internal.checkMainThread
import com.jakewharton.rxbinding4.widget.AbsListViewScrollEvent
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

internal class ListScrollObservable(private val view: AbsListView) : Observable<AbsListViewScrollEvent>() {

    override fun subscribeActual(observer: Observer<in AbsListViewScrollEvent>) {
        // Off the main thread the check fails and no listener is attached.
        if (!checkMainThread(observer)) {
            return
        }
        val listener = ScrollListenerDisposable(view, observer)
        // onSubscribe runs before registration so the observer holds its Disposable before any
        // event arrives.
        observer.onSubscribe(listener)
        view.setOnScrollListener(listener)
    }

    class ScrollListenerDisposable(
        private val view: AbsListView,
        private val observer: Observer<in AbsListViewScrollEvent>
    ) : MainThreadDisposable(), OnScrollListener {

        /**
         * Starts idle until the first state change is reported.
         */
        private var scrollState = SCROLL_STATE_IDLE

        override fun onDispose() {
            view.setOnScrollListener(null)
        }

        /**
         * Events use the stored state, because this callback does not provide one.
         */
        override fun onScroll(absListView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            if (!isDisposed) {
                observer.onNext(AbsListViewScrollEvent(view, scrollState, firstVisibleItem, visibleItemCount, totalItemCount))
            }
        }

        /**
         * This callback gives only the new state, so the positions and counts are read from the
         * view itself.
         */
        override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int) {
            this.scrollState = scrollState
            if (!isDisposed) {
                observer.onNext(
                    AbsListViewScrollEvent(view,
                        scrollState,
                        view.firstVisiblePosition,
                        view.childCount,
                        view.count)
                )
            }
        }

    }

}
