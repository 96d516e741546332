/*
 * Holds one fixed search entry: its id, title and icon resources, and a LinkUlt that create builds
 * from "lst", "item" and the position number as a string, with an empty parameter map.
 */
package jp.co.weltalin.gyao.android.app.ui.search.root

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

data class RootSearchBaseItem(
        val id: BaseItemId,
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int,
        override val linkUlt: LinkUlt
) : RootSearchItem() {
    companion object {
        fun create(id: BaseItemId, @StringRes titleRes: Int, @DrawableRes iconRes: Int, pos: Int): RootSearchBaseItem {
            return RootSearchBaseItem(id, titleRes, iconRes, LinkUlt("lst", "item", "$pos", emptyMap()))
        }
    }
}
