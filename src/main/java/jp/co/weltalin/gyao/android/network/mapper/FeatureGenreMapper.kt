/*
 * Maps genre JSON to a FeatureGenre, wrapping its id in GenreId and using its title as the name.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.feature.FeatureGenre
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.network.json.GenreJson

object FeatureGenreMapper : (GenreJson) -> FeatureGenre {
    override fun invoke(json: GenreJson): FeatureGenre {
        return FeatureGenre(
            id = GenreId(json.id),
            name = json.title
        )
    }
}
