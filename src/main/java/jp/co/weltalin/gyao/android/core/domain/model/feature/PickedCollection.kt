/*
 * Defines a tab genre that carries a web URL and a LinkUlt, and provides a fixed TOP entry for the
 * top tab.
 */
package jp.co.weltalin.gyao.android.core.domain.model.feature

import androidx.annotation.VisibleForTesting
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl

data class PickedCollection(
    override val id: GenreId,
    override val name: String,
    val webUrl: WebUrl,
    val linkUlt: LinkUlt
) : TabGenre() {
    companion object {
        @VisibleForTesting
        const val NAME_TOP = "トップ"

        /**
         * TOP uses GenreId.ALL and a LinkUlt built from three empty strings and an empty map.
         */
        val TOP = PickedCollection(
            id = GenreId.ALL,
            name = NAME_TOP,
            webUrl = WebUrl("https://video.example"),
            linkUlt = LinkUlt("", "", "", mapOf())
        )
    }
}
