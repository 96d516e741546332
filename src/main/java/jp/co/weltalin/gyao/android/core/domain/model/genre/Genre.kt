package jp.co.weltalin.gyao.android.core.domain.model.genre

/**
 * ジャンルのクラス
 */
data class Genre(
    val id: GenreId,
    val name: String
)
