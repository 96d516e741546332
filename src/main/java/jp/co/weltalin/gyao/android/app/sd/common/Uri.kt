/*
 * Holds the app's fixed web addresses and custom-scheme deep links as compile-time constants, plus
 * helpers that build addresses with parameters. Most Http entries are formed by appending paths to
 * one private base. Every AppScheme entry uses the yjgyao scheme, and its helpers add query
 * strings by plain string templates.
 */
package jp.co.weltalin.gyao.android.app.sd.common

import jp.co.weltalin.gyao.android.core.domain.model.calendar.DayOfWeek
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

import kotlin.jvm.JvmStatic

/**
 * Serves only as a namespace: the two nested objects hold every constant and helper, and Uri
 * itself has no members.
 */
object Uri {
    object Http {
        /**
         * It is private, so only Http's own constants and helpers can build on it.
         */
        private const val BASE_GYAO = "https://www.streaming-service.example"

        const val TOP = BASE_GYAO
        const val SEARCH = "$BASE_GYAO/search"
        const val WALLET_DETAIL_HISTORY = "https://detail.wallet.example/history"

        const val SUBCATEGORY_GYAO = "$BASE_GYAO/titles"
        const val ARRIVALS_GYAO = "$BASE_GYAO/arrivals"
        const val RANKING_GYAO = "$BASE_GYAO/ranking"
        const val COMING_SOON_GYAO = "$BASE_GYAO/coming-soon"
        /**
         * These paths keep their trailing slash, so anything appended to them should not start
         * with another one.
         */
        const val PURCHASED = "$BASE_GYAO/my/purchased/"
        const val FEATURE = "$BASE_GYAO/ct/"
        const val STORE_SPECIAL = "$BASE_GYAO/feature/store/sp/st-splist/"
        const val STORE_NEW_MOVIE = "$BASE_GYAO/feature/store/sp/newmovie399/"
        const val STORE_110 = "$BASE_GYAO/feature/store/sp/rental110/"
        const val SPECIAL = "$BASE_GYAO/specials/list"
        /**
         * SPECIAL with a source=tab query added.
         */
        const val SPECIAL_TAB = "$SPECIAL?source=tab"
        const val HISTORY = "$BASE_GYAO/my/record/"
        const val FAVORITE = "$BASE_GYAO/my/checklist/"
        const val ALL_STORY = "$BASE_GYAO/specials/ikkimi"
        const val CALENDAR = "$BASE_GYAO/schedule"
        const val TV_PROGRAM = "https://tv.listings.example/listings/"
        const val ABOUT_GYAO = "$BASE_GYAO/specials/introduction"
        const val REQUEST = "https://support.help-desk.example/voc/s/video-appandroid"
        const val GUIDE = "$BASE_GYAO/specials/device-guide"
        const val DRM_ERROR_HELP = "https://support.help-desk.example/SccVideo/s/article/H000008307"
        const val HELP = "https://support.help-desk.example/SccVideo/s/"
        const val NOTIFICATION = "$BASE_GYAO/feature/information/archives/"
        const val YAHOO_TV = "https://tv.listings.example"
        const val STORE_TITLE = "$BASE_GYAO/store/title"
        const val STORE_EPISODE = "$BASE_GYAO/store/episode"
        const val STORE_RANKING_GYAO = "$BASE_GYAO/store/ranking/"

        /**
         * Uses android.net.Uri's builder, which percent-encodes values; for example, the query "a
         * b" gives SEARCH followed by ?s=gy&p=a%20b.
         */
        fun searchResult(query: String): String = android.net.Uri.parse(SEARCH).buildUpon()
            .appendQueryParameter("s", "gy")
            .appendQueryParameter("p", query)
            .toString()
    }

    object AppScheme {
        const val TOP = "yjgyao://top"
        const val SEARCH = "yjgyao://search"
        /**
         * Nested under SEARCH as its schedule path.
         */
        const val SEARCH_SCHEDULE = "$SEARCH/schedule"
        const val RANKING = "yjgyao://ranking"
        const val HISTORY = "yjgyao://history"
        const val FAVORITE = "yjgyao://favorite"
        const val FEATURE = "yjgyao://feature"
        const val PROGRAM = "yjgyao://programs"
        const val CALENDAR = "yjgyao://schedules"
        const val ALL_STORY = "yjgyao://ikkimiweekend"
        const val OTHER = "yjgyao://other"
        const val ARRIVALS = "yjgyao://arrivals"
        const val SPECIAL = "yjgyao://special"
        const val NOTIFICATION_CONFIGURATION = "yjgyao://notify_configuration"
        const val WEB = "yjgyao://web"
        const val LOGIN = "yjgyao://login"
        const val LOGOUT = "yjgyao://logout"
        const val REDIRECT = "yjgyao://redirect"
        const val STREAMING = "yjgyao://streaming"
        const val VR_MONITOR = "yjgyao://vr_monitor"
        const val ERROR = "yjgyao://error"
        const val PLAYER = "yjgyao://play"
        const val PLAYER_FROM_REPRO = "yjgyao://player"

        /**
         * Values go in verbatim without encoding, so ids must already be URL-safe. For example,
         * ids v1 and c2 give SEARCH_SCHEDULE followed by
         * ?video_uni_id=v1&login=1&action=favorite&comingSoonId=c2.
         */
        @JvmStatic
        fun searchScheduleWithWatchAction(videoUniId: String,
                                          comingSoonId: String) =
            "$SEARCH_SCHEDULE?video_uni_id=$videoUniId&login=1&action=favorite&comingSoonId=$comingSoonId"

        /**
         * Genre and day form the path and the program id goes in video_uni_id. programUniId is
         * read through value(), while genreId and dayOfWeek use the value property.
         */
        @JvmStatic
        fun calendarWithFavoriteAction(genreId: GenreId,
                                       dayOfWeek: DayOfWeek,
                                       programUniId: ProgramUniId) =
            "$CALENDAR/${genreId.value}/${dayOfWeek.value}?video_uni_id=${programUniId.value()}&login=1&action=favorite"

        /**
         * Like the two player helpers below, it lacks JvmStatic, so Java reaches it through
         * AppScheme.INSTANCE. For example, genre value g1 gives FEATURE followed by /g1.
         */
        fun feature(genreId: GenreId): String = "$FEATURE/${genreId.value}"

        /**
         * The two player links share PLAYER and differ only in their query key, video_id or
         * full_pack_id.
         */
        fun playerWithVideoUniId(videoUniId: VideoUniId): String = "$PLAYER?video_id=${videoUniId.value()}"

        fun playerWithFullPackId(fullPackId: FullPackId): String = "$PLAYER?full_pack_id=${fullPackId.value}"
    }
}
