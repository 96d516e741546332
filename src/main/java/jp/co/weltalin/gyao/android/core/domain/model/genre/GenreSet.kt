package jp.co.weltalin.gyao.android.core.domain.model.genre

/**
 * ジャンルとサブジャンルのクラス
 */
data class GenreSet(
    val genre: Genre,
    val subGenre: SubGenre?
)
