/*
 * Maps a GenreJson to a SubGenre by wrapping its id in SubGenreId and passing its title through
 * unchanged, with no checks.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenre
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenreId
import jp.co.weltalin.gyao.android.network.json.GenreJson

internal object SubGenreMapper : (GenreJson) -> SubGenre {

    override fun invoke(json: GenreJson): SubGenre =
        SubGenre(SubGenreId(json.id), json.title)
}
