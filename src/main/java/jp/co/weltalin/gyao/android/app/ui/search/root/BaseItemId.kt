/*
 * Lists the fixed entries at the top of the search screen, each paired with a lowercase string
 * value matching its name.
 */
package jp.co.weltalin.gyao.android.app.ui.search.root

enum class BaseItemId(val value: String) {
    RANKING("ranking"),
    ARRIVAL("arrival"),
    ALL("all"),
    SPECIAL("special"),
    SCHEDULE("schedule"),
    TV_PROGRAM("tv_program"),
    STORE_RANKING("store_ranking"),
    STORE_NEW_MOVIE("store_new_movie"),
    STORE_110("store_110"),
    STORE_SPECIAL("store_special")
}
