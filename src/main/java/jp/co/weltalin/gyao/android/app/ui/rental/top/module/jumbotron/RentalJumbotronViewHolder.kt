/*
 * Hosts the rental top page's jumbotron: a horizontally snapping carousel with a dot indicator and
 * a timed auto-advance. Each bind() first ends the previous timer and indicator subscriptions. It
 * then builds a new looping adapter over the item's pickups, jumps the list to the adapter's
 * middle start index, points the indicator at that same index and restarts the timer. Positions
 * reported by snapping go back to the indicator, and touches pause and resume the timer.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top.module.jumbotron

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.CanHorizontalScrollRecyclerView
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.CarouselPagerSnapHelper
import jp.co.weltalin.gyao.android.app.ui.rental.top.module.RentalItemViewHolder

class RentalJumbotronViewHolder private constructor(view: View) : RentalItemViewHolder(view) {

    private val recyclerView: CanHorizontalScrollRecyclerView = itemView.findViewById(R.id.recyclerView)
    private val indicator: Indicator = itemView.findViewById<LinearLayout>(R.id.indicator).let(::Indicator)
    private val autoScroller: AutoScroller = AutoScroller(recyclerView, indicator)

    /**
     * Hands indicator::update to the snap helper, so the positions it reports become the
     * indicator's current position, which the next auto-scroll tick advances from.
     */
    init {
        CarouselPagerSnapHelper(
            indicator::update
        )
            .attachToRecyclerView(view.findViewById<CanHorizontalScrollRecyclerView>(R.id.recyclerView))
    }

    override fun bind(item: CatalogItem) {
        // Clears the previous bind's timer and indicator subscription before new ones are created.
        dispose()
        val items = item.listPickups.orEmpty()

        val adapter = RentalJumbotronAdapter(
            items,
            (0.8 * screenWidth()).toInt(),
            itemView.context
        ) {
            // クリック時は何もしない
        }
        initRecyclerView(adapter)
        // The indicator gets the same start index the list was scrolled to, so the first tick
        // moves one item further from it.
        initIndicator(items, adapter.firstPosition())
        initAutoScroller()
    }

    private fun initIndicator(items: List<CatalogItem>, position: Int) {
        indicator.create(items.size)
        indicator.update(position)
        indicator.sync()
    }

    private fun initAutoScroller() {
        autoScroller.start()
    }

    private fun initRecyclerView(adapter: RentalJumbotronAdapter) {
        recyclerView.adapter = adapter

        (recyclerView.layoutManager as LinearLayoutManager).apply {
            val position = adapter.firstPosition()
            // The item is 0.8 of the screen width, so a 0.1 offset centres it. On a 1080 px screen
            // the item is 864 px wide and starts 108 px in, before its margins.
            val offset = (0.1 * screenWidth()).toInt()
            scrollToPositionWithOffset(position, offset)
        }
        // Any touch event but ACTION_UP or ACTION_CANCEL stops the timer, and either of those
        // restarts it. Returning false leaves scrolling to the RecyclerView.
        recyclerView.setOnTouchListener { _, event ->
            val isTouching = MotionEvent.ACTION_UP == event.action || MotionEvent.ACTION_CANCEL == event.action
            isAutoScroll(isTouching)
            false
        }
    }

    private fun isAutoScroll(isAuto: Boolean) {
        if (isAuto) autoScroller.start() else autoScroller.stop()
    }

    override fun dispose() {
        autoScroller.dispose()
    }

    private fun screenWidth(): Int {
        val wm = itemView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        wm.defaultDisplay.getSize(size)
        return size.x
    }

    companion object {
        @LayoutRes
        private val LAYOUT_ID = R.layout.rental_jumbotron
        fun create(inflater: LayoutInflater, parent: ViewGroup?): RentalJumbotronViewHolder {
            return RentalJumbotronViewHolder(
                inflater.inflate(LAYOUT_ID, parent, false)
            )
        }
    }
}
