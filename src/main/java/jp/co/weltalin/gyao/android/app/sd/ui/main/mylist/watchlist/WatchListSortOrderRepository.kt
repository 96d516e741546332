/*
 * Persists the favorites sort order in private shared preferences and returns FAVORITED when
 * nothing is stored.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist

import android.app.Application
import android.content.Context

import jp.co.weltalin.gyao.android.core.domain.model.watchlist.SortOrder

class WatchListSortOrderRepository(app: Application) {
    private val prefs = app.getSharedPreferences("FavoriteSortOrder", Context.MODE_PRIVATE)

    fun load(): SortOrder {
        return SortOrder.from(prefs.getString("SortOrder", SortOrder.FAVORITED.value))
    }

    fun update(sortOrder: SortOrder) {
        // apply writes in the background, but a following load already sees the new value.
        prefs.edit()
            .putString("SortOrder", sortOrder.value)
            .apply()
    }

    companion object
}
