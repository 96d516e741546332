/*
 * A section header Item holding the string resource id used as its label.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

import androidx.annotation.StringRes

data class Title(@StringRes val titleId: Int) : Item()
