/*
 * Renders a feature page from a list of CatalogItem, using each item's type ordinal as the view
 * type and creating the matching holder for it. Native ads are not in the catalog list; they come
 * from a separate adList indexed by each ad item's adPosition, and banner rows all bind the one
 * YJAdView held here. setList also records which rows are small or large carousels so that
 * notifyLayoutChanged can refresh just those rows. Item clicks go to clickListener and ad clicks
 * pass a URL string to clickAdListener. Native ad measurement is started on attach and paused on
 * detach.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.ads.YJAdView
import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder.AdBannerViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder.AdNativeViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder.CarouselJumbotronViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder.FeatureCarouselViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder.FeatureViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder.HeaderViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder.JumbotronViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder.ListViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder.LiveViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder.NoticeViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder.TextViewHolder
import jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder.TopicsViewHolder

class FeatureAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var clickListener: ((CatalogItem) -> Unit)? = null
    var clickAdListener: ((String) -> Unit)? = null
    private var list: MutableList<CatalogItem> = mutableListOf()
    private val adList: MutableList<YJNativeAdData> = mutableListOf()
    private var adView: YJAdView? = null
    /**
     * Indices of SMALL_CAROUSEL and LARGE_CAROUSEL rows in the current list; RANKING_CAROUSEL rows
     * are not recorded.
     */
    private val carouselPositionList: ArrayList<Int> = ArrayList()

    fun setList(list: List<CatalogItem>) {
        // Cleared first so indices from the previous list do not linger and get refreshed by
        // mistake.
        carouselPositionList.clear()
        list.forEachIndexed { index, catalogItem ->
            if (catalogItem.type == CatalogItem.Type.SMALL_CAROUSEL || catalogItem.type == CatalogItem.Type.LARGE_CAROUSEL)
                carouselPositionList.add(index)
        }
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Does not notify; the new ads appear only when native ad rows are bound again.
     */
    fun setAdList(list: List<YJNativeAdData>) {
        this.adList.clear()
        this.adList.addAll(list)
    }

    fun setAdBanner(view: YJAdView?) {
        // The previous banner is destroyed before the reference is replaced.
        adView?.destroy()
        adView = view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reverses getItemViewType, which returns the Type ordinal; an ordinal with no matching
        // Type throws.
        val type = CatalogItem.Type.values().firstOrNull { it.ordinal == viewType } ?: throw IllegalArgumentException("invalid viewType : $viewType")
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (type) {
            CatalogItem.Type.HEADER -> HeaderViewHolder.create(inflater, parent)
            CatalogItem.Type.JUMBOTRON -> JumbotronViewHolder.create(inflater, parent)
            CatalogItem.Type.JUMBOTRON_CAROUSEL -> CarouselJumbotronViewHolder.create(inflater, parent, clickListener)
            CatalogItem.Type.LIVE_CARD -> LiveViewHolder.create(inflater, parent)
            CatalogItem.Type.TOPICS -> TopicsViewHolder.create(inflater, parent, clickListener)
            CatalogItem.Type.LIST -> ListViewHolder.create(inflater, parent)
            CatalogItem.Type.GENRES -> ListViewHolder.create(inflater, parent)
            CatalogItem.Type.TEXT -> TextViewHolder.create(inflater, parent)
            CatalogItem.Type.SMALL_CAROUSEL,
            CatalogItem.Type.LARGE_CAROUSEL,
            CatalogItem.Type.RANKING_CAROUSEL -> FeatureCarouselViewHolder.create(inflater, parent, clickListener)
            CatalogItem.Type.NOTICE -> NoticeViewHolder.create(inflater, parent)
            CatalogItem.Type.AD_NATIVE -> AdNativeViewHolder.create(inflater, parent).apply {
                iMarkView.setOnClickListener {
                    // Passes an empty string when there is no ad data or no opt-out URL.
                    clickAdListener?.invoke(adData?.imarkOptoutUrl ?: "")
                }
            }
            CatalogItem.Type.AD_BANNER -> AdBannerViewHolder.create(inflater, parent)
        }
        // Native ad rows report the ad's landing page URL. Every other row reports the catalog
        // item at its current position, and getOrNull yields null for NO_POSITION (-1), so nothing
        // is sent then.
        if (holder is AdNativeViewHolder) {
            holder.itemView.setOnClickListener {
                clickAdListener?.invoke(holder.adData?.lpUrl ?: "")
            }
        } else {
            holder.itemView.setOnClickListener {
                list.getOrNull(holder.adapterPosition)?.let { clickListener?.invoke(it) }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        // Holders that match none of these branches are not bound.
        when (holder) {
            is FeatureViewHolder -> holder.bind(list[index])
            is AdNativeViewHolder -> {
                val adPosition = list[index].adPosition
                // An ad row whose adPosition is beyond the loaded ads binds null; e.g. with 2 ads,
                // adPosition 2 gets null.
                val adData = if (adPosition < adList.size) adList[adPosition] else null
                holder.bind(adData)
            }
            is AdBannerViewHolder -> holder.bind(adView)
        }
    }

    /**
     * Jumbotron carousel holders are disposed when recycled so they release their resources before
     * being reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? CarouselJumbotronViewHolder)?.dispose()
    }

    /**
     * Rebinds only the carousel rows recorded by the last setList.
     */
    fun notifyLayoutChanged() =
        carouselPositionList.forEach { pos -> notifyItemChanged(pos) }

    fun onAdDestroy() {
        // Destroys the banner but keeps the reference, so banner rows bound later still receive
        // this view.
        adView?.destroy()
    }

    /**
     * The Type ordinal doubles as the view type, so holders are shared only among items of the
     * same Type.
     */
    override fun getItemViewType(position: Int) = list[position].type.ordinal

    override fun getItemCount() = list.size

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Measurement starts only for holders with ad data; the matching pause is in
        // onViewDetachedFromWindow.
        if (holder is AdNativeViewHolder) {
            if (holder.adData != null) {
                YJOmsdk.startMeasurement(holder.adData, holder.itemView)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is AdNativeViewHolder) {
            if (holder.adData != null) {
                YJOmsdk.pauseMeasurement(holder.adData, holder.itemView.context)
            }
        }
    }
}
