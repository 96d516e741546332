/*
 * Defines a parcelable tab genre that points at a web page, with two fixed entries, LIST and
 * IKKIMI, each given its own id, label and URL.
 */
package jp.co.weltalin.gyao.android.core.domain.model.feature

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecialFeatureGenre(
    override val id: GenreId,
    override val name: String,
    val webUrl: WebUrl
) : TabGenre(), Parcelable {
    companion object {
        /**
         * The ids and names are left visible for tests so they can be checked against the fixed
         * entries.
         */
        @VisibleForTesting
        const val SPECIAL_ID = "special"
        @VisibleForTesting
        const val SPECIAL_NAME = "特集"
        /**
         * LIST and IKKIMI URLs differ only in their path, and both end in source=tab.
         */
        val LIST = SpecialFeatureGenre(
            id = GenreId(SPECIAL_ID),
            name = SPECIAL_NAME,
            webUrl = WebUrl("https://video.example/specials/list?source=tab")
        )
        @VisibleForTesting
        const val IKKIMI_ID = "ikkimi"
        @VisibleForTesting
        const val IKKIMI_NAME = "一挙配信"

        val IKKIMI = SpecialFeatureGenre(
            id = GenreId(IKKIMI_ID),
            name = IKKIMI_NAME,
            webUrl = WebUrl("https://video.example/specials/ikkimi?source=tab")
        )
    }
}
