/*
 * Wraps a list of genre sets for iteration, emptiness checks and a joined label.
 */
package jp.co.weltalin.gyao.android.core.domain.model.genre

/**
 * ジャンルセットリストのクラス
 */

data class GenreSets(
    private val value: List<GenreSet>
) : Iterable<GenreSet> {
    /**
     * Joins only genre names and skips subgenres, so genres named Anime and Movie give
     * Anime・Movie.
     */
    fun connectedGenre(): String {
        return value.joinToString(
            separator = "・", // ・
            transform = {
                it.genre.name
            }
        )
    }

    fun isEmpty() = value.isEmpty()

    fun isNotEmpty() = !isEmpty()

    override fun iterator(): Iterator<GenreSet> = value.iterator()
}
