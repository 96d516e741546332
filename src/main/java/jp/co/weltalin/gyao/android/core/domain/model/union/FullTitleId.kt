/*
 * Wraps a title id string in its own parcelable type.
 */
package jp.co.weltalin.gyao.android.core.domain.model.union

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FullTitleId(val value: String) : Parcelable
