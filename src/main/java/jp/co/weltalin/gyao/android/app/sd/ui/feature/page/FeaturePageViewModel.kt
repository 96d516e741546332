package jp.co.weltalin.gyao.android.app.sd.ui.feature.page

import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId

/**
 * For example, a value of "anime" gives "showFeatureAnime".
 */
internal fun GenreId.appsFlyerLog(): String {
    return "showFeature".plus(value.beginWithUpperCase())
}

private fun String.beginWithUpperCase(): String {
    return when (length) {
        0 -> ""
        1 -> this.toUpperCase()
        else -> {
            this[0].toUpperCase() + this.substring(1)
        }
    }
}
