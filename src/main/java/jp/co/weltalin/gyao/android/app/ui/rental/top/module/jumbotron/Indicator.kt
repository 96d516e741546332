/*
 * Keeps a carousel's current position in a BehaviorSubject and shows it on a row of dot
 * ImageViews, selecting the dot at position modulo the dot count. create() builds the dots, and
 * update() and updateToNext() push positions. sync() subscribes so that each pushed position, and
 * the latest one at the moment of subscribing, restyles the dots on the main thread. dispose()
 * ends that subscription.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top.module.jumbotron

import android.widget.ImageView
import android.widget.LinearLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject
import jp.co.weltalin.gyao.android.app.R
import timber.log.Timber

class Indicator(private val root: LinearLayout) {
    /**
     * Seeded with 0 so that value is present for position() and updateToNext() even before any
     * update.
     */
    private val currentPosition = BehaviorSubject.createDefault(0)
    private var positionDisposable: Disposable = Disposables.empty()

    private val indicatorMargin = root.resources.getDimensionPixelSize(R.dimen.carousel_jumbotron_indicator_margin_side)
    private val params = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        setMargins(
            indicatorMargin,
            0,
            indicatorMargin,
            0
        )
    }

    fun create(size: Int) {
        root.removeAllViews()
        for (i in 0 until size) {
            root.addView(createChild())
        }
    }

    fun sync() {
        positionDisposable = positionObserver()
    }

    fun updateToNext() {
        currentPosition.onNext(currentPosition.value!! + 1)
    }

    fun update(position: Int) {
        currentPosition.onNext(position)
    }

    fun position(): Int {
        return currentPosition.value!!
    }

    fun dispose() {
        positionDisposable.dispose()
    }

    private fun createChild(): ImageView {
        return ImageView(root.context).apply {
            setImageResource(R.drawable.rental_indicator)
            layoutParams = params
        }
    }

    private fun select(position: Int) {
        // Positions are unbounded: for example, 1073741821 with 4 dots selects dot 1. There must
        // be at least one dot, because childCount is the divisor.
        val selected = position % root.childCount
        for (i in 0 until root.childCount) {
            val childView = root.getChildAt(i) as ImageView
            childView.isSelected = i == selected
        }
    }

    private fun positionObserver(): Disposable {
        return currentPosition
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { position ->
                    select(position)
                },
                { e: Throwable ->
                    e.let { Timber.e(it) }
                }
            )
    }
}
