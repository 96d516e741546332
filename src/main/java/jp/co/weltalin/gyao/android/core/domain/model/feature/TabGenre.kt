/*
 * Sealed base for tab entries, each of which must supply a genre id and a display name.
 */
package jp.co.weltalin.gyao.android.core.domain.model.feature

import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId

sealed class TabGenre {
    abstract val id: GenreId
    abstract val name: String
}
