/*
 * Advances a carousel on a fixed timer: each tick moves the Indicator one step forward and
 * smooth-scrolls the RecyclerView to the indicator's new position, so the indicator's counter
 * decides where the list goes. stop() cancels only the timer, while dispose() also ends the
 * indicator's subscription.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top.module.jumbotron

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber
import java.util.concurrent.TimeUnit

class AutoScroller(
    private val recyclerView: RecyclerView,
    private val indicator: Indicator?
) {

    private var autoDisposables: Disposable = Disposables.empty()

    private fun scrollObserver(): Disposable {
        // The first tick comes one full period after start(), then once every period. Ticks are
        // moved to the main thread because they touch views.
        return Observable.interval(AUTO_SCROLL_PERIOD, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updatePosition() },
                { e: Throwable ->
                    e.let { Timber.e(it) }
                }
            )
    }

    private fun updatePosition() {
        indicator?.let {
            indicator.updateToNext()
            recyclerView.smoothScrollToPosition(indicator.position())
        }
    }

    fun start() {
        autoDisposables = scrollObserver()
    }

    fun stop() {
        autoDisposables.dispose()
    }

    fun dispose() {
        autoDisposables.dispose()
        indicator?.dispose()
    }

    companion object {
        const val AUTO_SCROLL_PERIOD = 5L
    }
}
