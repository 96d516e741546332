/*
 * Pairs each screen constant with the screen name string it carries, so callers pass a fixed value
 * instead of raw text; most strings are lowercase with underscores, and the category screens and
 * the three st_ screens share a prefix.
 */
package jp.co.weltalin.gyao.android.core.domain.model.track

enum class AnalyticsScreenName(val screenName: String) {
    TOP("top"),
    /**
     * Category screens use the form category_top: followed by the genre, separated by a colon.
     */
    CATEGORY_TOP_TV("category_top:tv"),
    CATEGORY_TOP_ANIME("category_top:anime"),
    CATEGORY_TOP_MOVIE("category_top:movie"),
    CATEGORY_TOP_EXCLUSIVE("category_top:exclusive"),
    CATEGORY_TOP_KOREAN("category_top:korean"),
    CATEGORY_TOP_DRAMA("category_top:drama"),
    CATEGORY_TOP_VARIETY("category_top:variety"),
    CATEGORY_TOP_MUSIC("category_top:music"),
    CATEGORY_TOP_SPORTS("category_top:sports"),
    CATEGORY_TOP_KIDS("category_top:kids"),
    MY_VIEWING_ACTIVITY("my_viewing_activity"),
    MY_LIST("my_list"),
    MY_RENTED("my_rented"),
    MY_PURCHASE_HISTORY("my_purchase_history"),
    SETTINGS("settings"),
    SEARCH("search"),
    SEARCH_RESULT("search_result"),
    /**
     * The string is "calendar", spelled differently from the constant name.
     */
    CALENDER("calendar"),
    RANKING("ranking"),
    ARRIVALS("arrivals"),
    COMING_SOON("coming_soon"),
    SUBCATEGORIES("subcategories"),
    TITLES("titles"),
    EPISODE("episode"),
    /**
     * The string is "etc", while the constant is named ECT.
     */
    ECT("etc"),
    INFORMATION("information"),
    ST_TITLE("st_title"),
    ST_EPISODE("st_episode"),
    ST_SUBSCRIPTION("st_subscription")
}
