/*
 * Models one module of a feature listing as a type, a name, an optional extra item in more, and a
 * list of items. Type wraps a raw string key. find turns a string into one of the shared
 * constants, or into a new Type when the key is unknown. hasChildren then gives a yes or no answer
 * for each type, device class and jumbotron-carousel setting. Type is a data class, so two
 * instances with the same string are equal, and a Type built from any string matches its constant
 * in when branches.
 */
package jp.co.weltalin.gyao.android.core.domain.model.feature

/**
 * more may be null and items may be empty; nothing here checks either.
 */
data class FeatureModule(
    val type: FeatureModule.Type,

    val name: String,

    val more: FeatureItem?,

    val items: List<FeatureItem>
) {
    data class Type(val value: String) {
        companion object {
            @JvmField
            val JUMBOTRON = Type("jumbotron")
            val NOTICE = Type("notice")
            @JvmField
            val PICKUP = Type("pickups")
            val PUSH_PICKUP = Type("pushPickups")
            val FEATURE_THEMED_PICKUP = Type("featuredThemedPickups")
            val HISTORY = Type("history")
            val PLUS = Type("plus")
            val RECOMMENDATION = Type("recommendations")
            val SIMILAR_TOPIC = Type("similarTopics")
            val UPDATE = Type("updates")
            val THEMED_PICKUP = Type("themedPickups")
            val GENRE = Type("category")
            val RANKING = Type("ranking")
            val SPECIAL = Type("specials")
            val RENTAL = Type("rentals")
            val SUB_GENRE = Type("subCategories")
            val ANNOUNCEMENT = Type("announcements")
            @JvmField
            val INFORMATION = Type("information")
            val ARRIVAL = Type("arrivals")
            val FOLLOW_UP = Type("followUp")
            val GENRE_LIST = Type("categories")
            val COMING_SOON = Type("comingSoon")
            val LIVE_PICKUPS = Type("livePickups")
            val RENTINGS = Type("rentings")
            val AD_FEATURE_NATIVE = Type("adFeatureNative")
            val TOPICKS = Type("topics")
            val AD_FEATURE_BANNER = Type("adFeatureBanner")

            /**
             * Unknown or empty strings never fail: find("foo") yields Type("foo"), which matches
             * no constant and so falls to the else branch in hasChildren.
             */
            fun find(value: String) =
                when (value) {
                    JUMBOTRON.value -> JUMBOTRON
                    NOTICE.value -> NOTICE
                    PICKUP.value -> PICKUP
                    PUSH_PICKUP.value -> PUSH_PICKUP
                    FEATURE_THEMED_PICKUP.value -> FEATURE_THEMED_PICKUP
                    HISTORY.value -> HISTORY
                    PLUS.value -> PLUS
                    RECOMMENDATION.value -> RECOMMENDATION
                    SIMILAR_TOPIC.value -> SIMILAR_TOPIC
                    UPDATE.value -> UPDATE
                    THEMED_PICKUP.value -> THEMED_PICKUP
                    GENRE.value -> GENRE
                    RANKING.value -> RANKING
                    SPECIAL.value -> SPECIAL
                    RENTAL.value -> RENTAL
                    SUB_GENRE.value -> SUB_GENRE
                    ANNOUNCEMENT.value -> ANNOUNCEMENT
                    INFORMATION.value -> INFORMATION
                    ARRIVAL.value -> ARRIVAL
                    FOLLOW_UP.value -> FOLLOW_UP
                    GENRE_LIST.value -> GENRE_LIST
                    COMING_SOON.value -> COMING_SOON
                    LIVE_PICKUPS.value -> LIVE_PICKUPS
                    RENTINGS.value -> RENTINGS
                    AD_FEATURE_NATIVE.value -> AD_FEATURE_NATIVE
                    TOPICKS.value -> TOPICKS
                    AD_FEATURE_BANNER.value -> AD_FEATURE_BANNER
                    else -> Type(value)
                }
        }

        /**
         * Returns false for the always-listed types and for smartphone-only types on a phone, and
         * true in every other case, including unknown types.
         */
        fun hasChildren(isTablet: Boolean, isEnableJumbotronCarousel: Boolean = false): Boolean {
            val always = when (this) {
                // JUMBOTRON counts as always only while the carousel flag is false; with the flag
                // true it reaches else and returns true.
                JUMBOTRON -> !isEnableJumbotronCarousel
                NOTICE -> true
                LIVE_PICKUPS -> true
                // ジャンル機能
                SUB_GENRE -> true
                else -> false
            }

            // スマートフォンのみ埋め込み
            val onlySmartphone = when (this) {
                // These four types return false on a phone (isTablet false) and true on a tablet;
                // for example, INFORMATION gives true when isTablet is true.
                ANNOUNCEMENT -> true
                AD_FEATURE_NATIVE -> true
                AD_FEATURE_BANNER -> true
                INFORMATION -> true
                else -> false
            }

            // The always branch is checked first, but no type is in both lists, so the order does
            // not change any result.
            val isFiltered = when {
                // フィルタリング
                always -> false
                // スマートフォンのみ埋め込みで且つタブレットでない
                onlySmartphone && !isTablet -> false
                else -> true
            }

            return isFiltered
        }
    }
}
