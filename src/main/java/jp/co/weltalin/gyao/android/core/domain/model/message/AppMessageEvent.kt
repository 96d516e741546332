/*
 * Maps each message event to the screen identifier string the API uses, and resolves such strings
 * back to events.
 */
package jp.co.weltalin.gyao.android.core.domain.model.message

enum class AppMessageEvent(val apiValue: String) {
    EVENT_ALL("top"),                   // すべて
    EVENT_TV("categoryTop_tv_drama"),
    EVENT_MUSIC("categoryTop_music"),   // 音楽
    EVENT_KOREAN("categoryTop_korean"),
    EVENT_MOVIE("categoryTop_movie"),   // 映画
    EVENT_ANIME("categoryTop_anime"),   // アニメ
    EVENT_VARIETY("categoryTop_variety"),
    EVENT_KIDS("categoryTop_kids"),     // キッズ
    EVENT_DRAMA("categoryTop_foreign_drama"), // 海外ドラマ
    EVENT_SPORTS("categoryTop_sports"); // スポーツ

    companion object {
        /**
         * Does an exact, case-sensitive match over all values, so an unknown string gives null
         * instead of throwing.
         */
        fun of(targetApiValue: String): AppMessageEvent? {
            return values().find { it.apiValue == targetApiValue }
        }
    }
}
