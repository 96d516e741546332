/*
 * Section header row titled by a string resource; every header carries the same link built from
 * empty strings and an empty map.
 */
package jp.co.weltalin.gyao.android.app.ui.search.root

import androidx.annotation.StringRes
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

data class RootSearchSection(@StringRes val titleRes: Int) : RootSearchListItem() {
    override val linkUlt: LinkUlt = LinkUlt("", "", "", emptyMap())
}
