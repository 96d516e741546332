/*
 * Parcelable wrapper for a filter ID string, equal by its string, with a shared constant for the
 * free filter.
 */
package jp.co.weltalin.gyao.android.core.domain.model.genre

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * フィルタIDのクラス
 */
@Parcelize
data class FilterId(val value: String) : Parcelable {

    companion object {
        // 無料フィルタ
        val FREE = FilterId("free")
    }
}
