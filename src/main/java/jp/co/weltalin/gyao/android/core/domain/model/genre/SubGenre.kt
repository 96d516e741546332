package jp.co.weltalin.gyao.android.core.domain.model.genre

/**
 * サブジャンルのクラス
 */
data class SubGenre(
    val id: SubGenreId,
    val name: String
)
