/*
 * Wraps a subscription pack id string in a parcelable type.
 */
package jp.co.weltalin.gyao.android.core.domain.model.union

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionPackId(val value: String) : Parcelable
