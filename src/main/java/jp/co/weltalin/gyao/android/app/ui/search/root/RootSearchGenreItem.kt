/*
 * Wraps a genre as a tappable root search entry.
 */
package jp.co.weltalin.gyao.android.app.ui.search.root

import jp.co.weltalin.gyao.android.core.domain.model.genre.Genre
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

data class RootSearchGenreItem(val genre: Genre, override val linkUlt: LinkUlt) : RootSearchItem() {
    companion object {
        /**
         * The position becomes the link's third part as text, so pos 3 gives "3".
         */
        fun create(genre: Genre, pos: Int): RootSearchGenreItem {
            return RootSearchGenreItem(
                genre = genre,
                linkUlt = LinkUlt("ca", "item", pos.toString(), emptyMap())
            )
        }
    }
}
