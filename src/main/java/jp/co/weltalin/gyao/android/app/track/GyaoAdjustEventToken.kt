/*
 * Lists the Adjust event tokens for app screens and actions; GyaoAdjust.trackEvent sends only the
 * constant's value. Most screens have a pair: a plain constant and a _UNIQUE constant, each with
 * its own token, so they are two separate Adjust events. Which one callers send, and when, is
 * decided outside this enum.
 */
package jp.co.weltalin.gyao.android.app.track

/**
 * Adjust追跡 イベントトークン
 */
enum class GyaoAdjustEventToken(val value: String) {
  /**
   * Changing a value changes which Adjust event receives the call; the token strings are opaque.
   */
  SHOW_FEATURE_ALL("mo51za"),
  SHOW_FEATURE_ALL_UNIQUE("o59bfr"),

  SHOW_FEATURE_TV("i7p8bd"),
  SHOW_FEATURE_TV_UNIQUE("9f48lh"),

  SHOW_FEATURE_ANIME("ywqdd5"),
  SHOW_FEATURE_ANIME_UNIQUE("luu4pg"),

  SHOW_FEATURE_MOVIE("7w0m6b"),
  SHOW_FEATURE_MOVIE_UNIQUE("r0gkrr"),

  SHOW_FEATURE_KOREAN("vge0zb"),
  SHOW_FEATURE_KOREAN_UNIQUE("rk43wu"),

  SHOW_FEATURE_DRAMA("i9z64e"),
  SHOW_FEATURE_DRAMA_UNIQUE("5v2kne"),

  SHOW_FEATURE_VARIETY("amf8rs"),
  SHOW_FEATURE_VARIETY_UNIQUE("smr0kv"),

  SHOW_FEATURE_MUSIC("7eatux"),
  SHOW_FEATURE_MUSIC_UNIQUE("xnde4k"),

  SHOW_FEATURE_SPORTS("jdeobb"),
  SHOW_FEATURE_SPORTS_UNIQUE("7lkdpl"),

  SHOW_FEATURE_KIDS("9yyy94"),
  SHOW_FEATURE_KIDS_UNIQUE("ku7xi2"),

  SHOW_CALENDAR("jcbihv"),
  SHOW_CALENDAR_UNIQUE("jtad7b"),

  SHOW_SEARCH("axw7qf"),
  SHOW_SEARCH_UNIQUE("jkr74t"),

  SHOW_RANKING("l0470f"),
  SHOW_RANKING_UNIQUE("5e251f"),

  SHOW_ARRIVALS("bofss7"),
  SHOW_ARRIVALS_UNIQUE("q8c15j"),

  SELECT_SEARCH_GENRE("nd7vnc"),
  SELECT_SEARCH_GENRE_UNIQUE("npx5yk"),

  SHOW_PLAYER("ec7s76"),
  SHOW_PLAYER_UNIQUE("yj60ih"),

  SHOW_WEBVIEW("xqkxw8"),
  SHOW_WEBVIEW_UNIQUE("siy3uu")
}
