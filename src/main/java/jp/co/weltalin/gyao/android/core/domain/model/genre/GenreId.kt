/*
 * Parcelable wrapper for a genre ID string, equal by its string, with the fixed IDs of known
 * genres kept as shared constants.
 */
package jp.co.weltalin.gyao.android.core.domain.model.genre

import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

/**
 * ジャンルIDのクラス
 */
@Parcelize
data class GenreId(val value: String) : Parcelable {

    companion object {
        // ジャンルId固定値を保持
        @JvmField
        val ALL = GenreId("all") // すべてのジャンル

        val TV = GenreId("tv") // テレビ
        val ANIME = GenreId("anime")
        val MOVIE = GenreId("movie") // 映画
        val KOREAN = GenreId("korean")
        val DRAMA = GenreId("drama")
        val VARIETY = GenreId("variety")
        val MUSIC = GenreId("music")
        val SPORTS = GenreId("sports")
        val KIDS = GenreId("kids")
    }
}
