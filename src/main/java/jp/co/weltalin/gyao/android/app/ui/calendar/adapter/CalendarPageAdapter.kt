/*
 * Drives the calendar page RecyclerView from a CalendarListData. setList rebuilds all rows, and
 * setAd later fills the ad placeholders and refreshes only those rows. The type of each stored
 * element picks its view type and holder. Program clicks go to listener, while ad and iMARK clicks
 * go to displayAdClickListener. Ad holders start YJOmsdk measurement when attached and pause it
 * when detached.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.ui.ad.DisplayAdClickListener
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarItem

import timber.log.Timber
import unnamed.FavoriteClickListener

class CalendarPageAdapter(
    internal val authManager: AuthManager,
) : RecyclerView.Adapter<ViewHolder>() {

    private val listData = CalendarListData()

    var displayAdClickListener: DisplayAdClickListener? = null

    override fun getItemCount(): Int = listData.size

    /**
     * Any element other than the three stored kinds throws.
     */
    override fun getItemViewType(position: Int): Int = when (listData.getItem(position)) {
        is CalendarItem -> VIEW_TYPE_PROGRAM_ITEM
        is YJNativeAdData -> VIEW_TYPE_AD_ITEM
        is AdPlaceHolder -> VIEW_TYPE_PLACEHOLDER_ITEM
        else -> throw IllegalStateException()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            VIEW_TYPE_PROGRAM_ITEM -> {
                val vh = CalendarViewHolder.create(inflater, viewGroup)
                vh.itemView.setOnClickListener {
                    // The position is read at click time rather than captured, because the row can
                    // move after the holder is created. NO_POSITION means the holder no longer has
                    // an adapter position.
                    val position = vh.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    listener?.onItemClicked(listData.getCalendarItem(position))
                }
                vh
            }
            VIEW_TYPE_AD_ITEM -> {
                val vh = CalendarAdViewHolder.create(inflater, viewGroup)
                vh.itemView.setOnClickListener {
                    // The ad is read at click time, and before the first bind adData is null, so
                    // the click is ignored.
                    vh.adData?.lpUrl?.let { displayAdClickListener?.onAdClicked(it) }
                }
                // IMark部分が独立しているので個別にクリックリスナーを登録する
                vh.binding.iMarkArea.setOnClickListener {
                    vh.adData?.imarkOptoutUrl?.let { displayAdClickListener?.onIMarkClicked(it) }
                }
                vh
            }
            VIEW_TYPE_PLACEHOLDER_ITEM -> PlaceholderViewHolder.create(inflater, viewGroup)
            else -> throw IllegalStateException("$viewType is invalid viewType")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Placeholder holders match neither branch and are never bound.
        when (holder) {
            is CalendarViewHolder -> {
                val item = listData.getCalendarItem(position)
                // This relies on CalendarItem's component order: the second component is the
                // title, the fourth the caption, the fifth the images and the seventh the bookmark
                // state.
                val (_, title, _, caption, images, _, isBookmarked) = item
                val binding = holder.binding
                // Clears the old picture before setting the new images so a recycled row does not
                // show another program's image.
                binding.image.setImageDrawable(null)
                binding.image.setImages(images)
                binding.textTitle.text = title
                binding.textCaption.text = caption
                binding.watchButton.visibility = View.VISIBLE
                binding.watchButton.setChecked(isBookmarked)
                // A new listener on every bind ties the button to the current item and binding.
                binding.watchButton.setOnClickListener(FavoriteClickListener(this, item, binding))
            }
            is CalendarAdViewHolder -> holder.bind(listData.getAd(position))
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)

        if (holder is CalendarAdViewHolder) {
            // Measurement starts only for a holder that already has a bound ad, and it is tied to
            // the row's view.
            holder.adData?.let { YJOmsdk.startMeasurement(it, holder.itemView) }
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        if (holder is CalendarAdViewHolder) {
            // Measurement is paused with the same ad and the view's context.
            holder.adData?.let { YJOmsdk.pauseMeasurement(it, holder.itemView.context) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<CalendarItem>, withAds: Boolean) {
        listData.setCalendarItems(list, withAds)
        // A full refresh is used because the inserted placeholders shift every later position.
        notifyDataSetChanged()
    }

    fun setAd(adList: List<YJNativeAdData>) {
        // With no placeholder, for example when setList ran with withAds false, the ads are
        // dropped and an error is logged.
        if (!listData.containsAdPlaceHolder()) {
            Timber.e("data is not contain AdPlaceHolder.")
            return
        }

        val (indexOfFirstAd, indexOfSecondAd) = listData.replaceAd(adList)
        // When both indices are the same, that one row is refreshed twice.
        notifyItemChanged(indexOfFirstAd)
        notifyItemChanged(indexOfSecondAd)
    }

    interface Listener {
        fun onItemClicked(item: CalendarItem)
        fun onFavoriteClicked(item: CalendarItem): Boolean
    }

    /**
     * While this is null, program row clicks are not reported.
     */
    var listener: Listener? = null

    companion object {
        private const val VIEW_TYPE_PROGRAM_ITEM = 0 // 番組
        private const val VIEW_TYPE_AD_ITEM = 1 // 広告
        private const val VIEW_TYPE_PLACEHOLDER_ITEM = 2 // 広告のプレースホルダー
    }
}
