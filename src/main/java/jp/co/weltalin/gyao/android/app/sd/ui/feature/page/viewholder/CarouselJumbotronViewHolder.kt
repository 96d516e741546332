/*
 * Shows an auto-advancing horizontal carousel of pickups with a row of dot indicators below it.
 * The BehaviorSubject currentPosition is the shared state: snapping after a swipe, and the
 * five-second auto-scroll timer, both push adapter positions into it. subscribeCurrentPosition
 * turns each position into the selected dot, and sendEvent reports the move. bind must run before
 * the timer and the position subscription are useful, and callers pair dispose() with subscribe()
 * to stop and restart both.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.CanHorizontalScrollRecyclerView
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.CarouselJumbotronAdapter
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.CarouselPagerSnapHelper
import jp.co.weltalin.gyao.android.app.track.EventTracker
import timber.log.Timber

class CarouselJumbotronViewHolder private constructor(
    view: View,
    private val clickListener: ((CatalogItem) -> Unit)?
) : FeatureViewHolder(view) {
    /**
     * Holds an adapter position, which can run past the pickup count; dots and event values reduce
     * it modulo the indicator count. Being a BehaviorSubject, it hands its latest value to each
     * new subscriber.
     */
    private val currentPosition: BehaviorSubject<Int> = BehaviorSubject.create()
    /**
     * Replaced on every restart of the timer, so dispose() only reaches the most recent timer.
     */
    private var autoScrollDisposable: Disposable = Disposables.empty()
    private var positionDisposable: Disposable = Disposables.empty()

    private val eventTracker: EventTracker = GyaoApplication.appComponent(view.context).eventTracker()

    init {
        // sendEvent runs before onNext because it compares the new position against the value
        // still stored, which gives the swipe direction.
        CarouselPagerSnapHelper { position ->
            this.sendEvent(
                eventTracker,
                "flick",
                position,
                view.findViewById<LinearLayout>(R.id.indicator).childCount
            )
            this.currentPosition.onNext(position)
        }.attachToRecyclerView(view.findViewById<CanHorizontalScrollRecyclerView>(R.id.recyclerView))
    }

    override fun bind(item: CatalogItem) {
        val recyclerView = itemView.findViewById<CanHorizontalScrollRecyclerView>(R.id.recyclerView)
        val indicatorView = itemView.findViewById<LinearLayout>(R.id.indicator)

        val listPickups = item.listPickups

        // With no pickups, nothing is bound: no adapter, touch listener, timer or position
        // subscription is set up.
        if (listPickups == null) {
            Timber.e("not expected that listPickups is null")
            return
        }

        // Indicators are rebuilt whenever their count differs from the pickup count, so a later
        // bind with the same count reuses the existing ones. The first one starts selected.
        if (indicatorView.childCount != listPickups.size) {
            indicatorView.removeAllViews()
            // create indicators
            val size = listPickups.size
            for (i in 0 until size) {
                val indicator = makeIndicator(itemView.context)

                if (i == 0) indicator.isSelected = true

                indicatorView.addView(indicator)
            }
        }

        val adapter = CarouselJumbotronAdapter(listPickups) { item ->
            this.clickListener?.invoke(item)
        }

        // Pushed before subscribeCurrentPosition runs, so the BehaviorSubject replays it and the
        // matching dot is selected straight away.
        currentPosition.onNext(adapter.firstPosition())

        recyclerView.adapter = adapter
        recyclerView.scrollToPosition(adapter.firstPosition())

        // Any action other than ACTION_UP or ACTION_CANCEL cancels the timer, and either of those
        // starts a fresh 5 s interval. Returning false lets the RecyclerView still handle the gesture.
        recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_CANCEL) {
                    autoScrollDisposable.dispose()
                } else {
                    autoScrollDisposable = autoScroll(eventTracker)
                }
                return false
            }
        })

        autoScrollDisposable = autoScroll(eventTracker)
        positionDisposable = subscribeCurrentPosition()
    }

    /**
     * Stops both the timer and the dot updates while leaving currentPosition intact, so a later
     * subscribe() resumes from the same slide.
     */
    fun dispose() {
        this.autoScrollDisposable.dispose()
        this.positionDisposable.dispose()
    }

    /**
     * Disposes first so that calling it twice never leaves two timers advancing the carousel.
     */
    fun subscribe() {
        this.dispose()
        this.autoScrollDisposable = autoScroll(eventTracker)
        this.positionDisposable = subscribeCurrentPosition()
    }

    private fun sendEvent(
        eventTracker: EventTracker,
        eventName: String,
        position: Int,
        totalCount: Int
    ) {
        // Sends nothing until a position exists. For example, a stored value of 5, a new position
        // 6 and 4 dots give the entry "r" mapped to "2". A position that is equal or lower gives
        // "l".
        this.currentPosition.value?.let {
            eventTracker.event(
                eventName,
                mapOf(
                    if (it < position) {
                        "r"
                    } else {
                        "l"
                    } to (position % totalCount).toString()
                )
            )
        }
    }

    private fun autoScroll(eventTracker: EventTracker): Disposable {
        // The interval ticks on a background scheduler, so observeOn moves each tick to the main
        // thread before the subject changes or the view scrolls.
        return Observable.interval(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                this.currentPosition.value?.let { currentPosition ->
                    val newPosition = currentPosition + 1
                    this.sendEvent(
                        eventTracker,
                        "auto",
                        newPosition,
                        itemView.findViewById<LinearLayout>(R.id.indicator).childCount
                    )
                    this.currentPosition.onNext(newPosition)
                    itemView.findViewById<CanHorizontalScrollRecyclerView>(R.id.recyclerView)
                        .smoothScrollToPosition(newPosition)
                }
            }, {
                Timber.e(it)
            })
    }

    private fun subscribeCurrentPosition(): Disposable {
        // For example, with 4 dots, position 9 selects dot 1 (9 % 4) and clears the selected state
        // on every other dot.
        return currentPosition.subscribe({ position ->
            val indicatorView = itemView.findViewById<LinearLayout>(R.id.indicator)
            val count = indicatorView.childCount
            val adjPosition = position % count
            for (i in 0 until count) {
                (itemView.findViewById<LinearLayout>(R.id.indicator).getChildAt(i) as ImageView).isSelected =
                    (i == adjPosition)
            }
        }, {
            Timber.e(it)
        })
    }

    /**
     * Each dot uses the same side margin on its left and right, and wrap-content size. Its look
     * for selected and unselected comes from the drawable.
     */
    private fun makeIndicator(context: Context): ImageView {
        return ImageView(context).apply {
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            layoutParams.setMargins(
                context.resources.getDimensionPixelSize(R.dimen.carousel_jumbotron_indicator_margin_side),
                0,
                context.resources.getDimensionPixelSize(R.dimen.carousel_jumbotron_indicator_margin_side),
                0
            )

            setImageResource(R.drawable.carousel_indicator)

            this.layoutParams = layoutParams
        }
    }

    companion object {
        private const val LAYOUT_ID = R.layout.carousel_jumbotron

        /**
         * Inflates without attaching to parent, since the RecyclerView adds the item view itself.
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            clickListener: ((CatalogItem) -> Unit)?
        ): CarouselJumbotronViewHolder {
            return CarouselJumbotronViewHolder(
                inflater.inflate(LAYOUT_ID, parent, false),
                clickListener
            )
        }
    }
}
