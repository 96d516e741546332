/*
 * Acts as a one-page adapter whose single page is a vertical RecyclerView showing the episode list
 * adapter. onCreateViewHolder builds that page with dividers, a white background and no item
 * animator, then keeps it so the list can later be scrolled to the top, detached from its adapter
 * or checked again. Both the scroll listener and switchOverlayAdVisible tell
 * onScrollToLastItemShownPositionListener whether the last episode is visible.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.ui.player.adapter.PlayerDivider
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.OnScrollListener

@Deprecated("#2157 で削除")
class EpisodeReviewPagerAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val EPISODE_LIST = 0
    }

    /**
     * Must be set before the page is created: the secondary constructor sets it, but after the
     * primary constructor alone, reading it throws.
     */
    lateinit var episodeListAdapter: GyaoPlayerEpisodeListAdapter
    private var recyclerView: RecyclerView? = null
    var onScrollToLastItemShownPositionListener: ((Boolean) -> Unit)? = null

    constructor(
        episodeListAdapter: GyaoPlayerEpisodeListAdapter,
        context: Context
    ) : this() {
        this.episodeListAdapter = episodeListAdapter
    }

    fun destroyRecyclerViewAdapter() {
        // Has no effect until a page has been created.
        recyclerView?.adapter = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val c = RecyclerView(parent.context).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(PlayerDivider(it.context))
            it.setBackgroundColor(0xFFFFFFFF.toInt())
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.itemAnimator = null
        }
        // getItemViewType is not overridden, so it returns 0, which matches EPISODE_LIST.
        when (viewType) {
            EPISODE_LIST -> {
                c.adapter = episodeListAdapter
                c.addOnScrollListener(object : OnScrollListener() {
                    override fun onScrollToBottom() {}
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val itemCount = episodeListAdapter.itemCount
                        val bottomIndex = itemCount - 1
                        // Reports true once the last visible position reaches itemCount - 1; for
                        // example, with 10 items and last visible 9 the result is true. For an
                        // empty list bottomIndex is -1, so even NO_POSITION (-1) gives true.
                        onScrollToLastItemShownPositionListener?.invoke((c.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= bottomIndex)
                    }
                })
                recyclerView = c
            }
        }

        // An anonymous holder is enough because onBindViewHolder has nothing to bind.
        return object : RecyclerView.ViewHolder(c) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount(): Int {
        return 1
    }

    fun scrollListToTop() {
        recyclerView?.scrollToPosition(0)
    }

    fun switchOverlayAdVisible(position: Int) {
        // Only position 0 is checked again; it uses the same last-item test as the scroll listener
        // but runs without waiting for a scroll.
        if(position == 0) {
            recyclerView?.layoutManager?.let {
                val bottomIndex = episodeListAdapter.itemCount - 1
                onScrollToLastItemShownPositionListener?.invoke((it as LinearLayoutManager).findLastVisibleItemPosition() >= bottomIndex)
            }
        }
    }
}
