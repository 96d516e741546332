/*
 * Gives MyListFragment its ordered page list and each page type's resources. The router field is
 * filled only when MyListComponent.inject is called on an instance.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist

import android.app.Application

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

import javax.inject.Inject

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router

class MyListViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Stays uninitialised until MyListComponent.inject runs; reading it before then throws.
     */
    @Inject
    internal lateinit var router: Router

    /**
     * Each constant bundles a tab title, a drawable, and information and message strings. Only
     * titleId is read here, by the fragment's tab labels.
     */
    enum class PageType(
        @StringRes val titleId: Int,
        @DrawableRes val resourceId: Int,
        @StringRes val informationId: Int,
        @StringRes val messageId: Int
    ) {
        WATCH_LIST(
            R.string.watch_list_page_title,
            R.drawable.my_list_login_view_favorite,
            R.string.login_favorite_info,
            R.string.login_favorite_message),
        HISTORY_VIEW(
            R.string.history_page_title,
            R.drawable.my_list_login_view_history,
            R.string.login_history_info,
            R.string.login_history_message),
        PURCHASED_STORE(
            R.string.purchased_page_title,
            R.drawable.my_list_login_view_store,
            R.string.login_purchased_info,
            R.string.login_purchased_message)
    }

    /**
     * Builds a new mutable list on each call, in the order history, watch list, purchased.
     * MyListFragment's page-type-to-index mapping depends on this order.
     */
    fun pages(): List<PageType> {
        val pages = ArrayList<PageType>()
        pages.addAll(listOf(PageType.HISTORY_VIEW, PageType.WATCH_LIST, PageType.PURCHASED_STORE))
        return pages
    }

    fun sendPageView() {
    }
}
