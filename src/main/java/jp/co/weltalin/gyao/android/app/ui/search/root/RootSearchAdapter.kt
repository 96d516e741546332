/*
 * Feeds the search screen's RecyclerView with a fixed set of entries and, once genres arrive, a
 * section header followed by one row per genre. baseItems is built and filtered once per adapter,
 * list starts as a copy of it, and setGenreList rebuilds list from baseItems on every call. View
 * type 0 draws a header as a bare TextView, view type 1 draws an icon-and-title row, and taps on
 * type 1 rows reach listener as a RootSearchItem.
 */
package jp.co.weltalin.gyao.android.app.ui.search.root

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.store.isStorePriceDisplayAllowed
import jp.co.weltalin.gyao.android.core.domain.model.genre.Genre

class RootSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 検索 → RootSearchItemへのClickListener
     */
    var listener: ((RootSearchItem) -> Unit)? = null

    /**
     * The last argument becomes the position in the item's LinkUlt and does not follow list order:
     * STORE_RANKING is seventh here but passes 9. isStorePriceDisplayAllowed is read only while
     * this list is built, so a later change to it neither adds nor removes store rows.
     */
    val baseItems: List<RootSearchBaseItem> = listOf(
        RootSearchBaseItem.create(BaseItemId.RANKING, R.string.search_ranking, R.drawable.ic_ranking, 1),
        RootSearchBaseItem.create(BaseItemId.ARRIVAL, R.string.search_arrival, R.drawable.ic_new_release, 2),
        RootSearchBaseItem.create(BaseItemId.ALL, R.string.search_all, R.drawable.ic_allstory, 3),
        RootSearchBaseItem.create(BaseItemId.SPECIAL, R.string.search_special, R.drawable.ic_featurelist, 4),
        RootSearchBaseItem.create(BaseItemId.SCHEDULE, R.string.search_schedule, R.drawable.ic_coming_soon, 5),
        RootSearchBaseItem.create(BaseItemId.TV_PROGRAM, R.string.search_tv_program, R.drawable.ic_tv_program, 6),
        RootSearchBaseItem.create(BaseItemId.STORE_RANKING, R.string.search_store_ranking, R.drawable.ic_ranking, 9),
        RootSearchBaseItem.create(BaseItemId.STORE_NEW_MOVIE, R.string.search_store_new_movie, R.drawable.ic_new_release, 7),
        RootSearchBaseItem.create(BaseItemId.STORE_110, R.string.search_store_110, R.drawable.ic_sale, 8),
        RootSearchBaseItem.create(BaseItemId.STORE_SPECIAL, R.string.search_store_special, R.drawable.ic_featurelist, 11)
    ).filter { item ->
        // ストア価格の表示が許可されていない場合はストア項目を除外
        if (!isStorePriceDisplayAllowed() && (item.id == BaseItemId.STORE_RANKING || item.id == BaseItemId.STORE_NEW_MOVIE || item.id == BaseItemId.STORE_110 || item.id == BaseItemId.STORE_SPECIAL)) {
            return@filter false
        }
        true
    }

    /**
     * Starts with only baseItems, so the fixed rows show before any genres are set.
     */
    val list: MutableList<RootSearchListItem> = mutableListOf<RootSearchListItem>()
        .apply { addAll(baseItems) }

    /**
     * Rebuilds the whole list instead of appending, so repeated calls never duplicate rows, and
     * genre positions count from 1. Example: with store rows hidden and three genres, list holds 6
     * base rows, 1 header and 3 genre rows, 10 in all.
     */
    fun setGenreList(genres: List<Genre>) {
        list.clear()
        list.addAll(baseItems)
        list.add(RootSearchSection(R.string.search_genre_title))
        genres.forEachIndexed { index: Int, genre: Genre ->
            list.add(RootSearchGenreItem.create(genre, index + 1))
        }
        // Redraws every row, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = list[position]
        // This when has no else branch, which Kotlin accepts only if RootSearchSection and
        // RootSearchItem cover every RootSearchListItem; these numbers must match the ones
        // onCreateViewHolder handles.
        return when (item) {
            is RootSearchSection -> 0
            is RootSearchItem -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionTitleHolder -> {
                // The cast holds because a SectionTitleHolder is created only for view type 0,
                // which getItemViewType returns only for a RootSearchSection.
                val sectionTitle = list[position] as RootSearchSection
                with(holder.itemView as TextView) {
                    setText(sectionTitle.titleRes)
                }
            }
            is SearchItemHolder -> {
                val item = list[position] as RootSearchItem
                when (item) {
                    is RootSearchBaseItem -> {
                        holder.binding.titleView.setText(item.titleRes)
                        holder.binding.iconView.setImageResource(item.iconRes)
                    }
                    is RootSearchGenreItem -> {
                        holder.binding.titleView.setText(item.genre.name)
                        // Any genre id not listed here falls back to the default icon.
                        val iconId = when (item.genre.id.value) {
                            "owarai" -> R.drawable.ic_genre_documentary
                            "anime" -> R.drawable.ic_genre_anime
                            "drama" -> R.drawable.ic_genre_drama
                            "movie" -> R.drawable.ic_genre_movie
                            "music" -> R.drawable.ic_genre_music
                            "variety" -> R.drawable.ic_genre_variety
                            "tv" -> R.drawable.ic_genre_tv
                            "korean" -> R.drawable.ic_genre_korea
                            "sports" -> R.drawable.ic_genre_sport
                            "documentary" -> R.drawable.ic_genre_documentary
                            "kids" -> R.drawable.ic_genre_child
                            else -> R.drawable.ic_genre_default
                        }
                        holder.binding.iconView.setImageResource(iconId)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 0 or 1 throws, so a new row type needs a branch here and in
        // getItemViewType.
        return when (viewType) {
            0 -> SectionTitleHolder.create(inflater, parent)
            1 -> SearchItemHolder.create(inflater, parent).apply {
                itemView.setOnClickListener {
                    // The position is read at tap time rather than bind time, so it follows later
                    // list changes; a row that is being removed reports NO_POSITION and the tap is
                    // ignored.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    listener?.invoke(list[adapterPosition] as RootSearchItem)
                }
            }
            else -> throw IllegalStateException()
        }
    }

    companion object
}
