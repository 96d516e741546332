/*
 * Pairs a GenreId with a name, overriding TabGenre's members.
 */
package jp.co.weltalin.gyao.android.core.domain.model.feature

import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId

data class TimelineGenre(
    override val id: GenreId,
    override val name: String
) : TabGenre()
