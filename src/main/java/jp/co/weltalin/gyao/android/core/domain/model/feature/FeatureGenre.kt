/*
 * A concrete TabGenre whose overridden id and name are data-class properties.
 */
package jp.co.weltalin.gyao.android.core.domain.model.feature

import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId

data class FeatureGenre(
    override val id: GenreId,
    override val name: String
) : TabGenre()
