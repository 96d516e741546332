/*
 * Parses a raw program id string into one of two Parcelable id kinds, chosen by the format check
 * it passes, and returns the raw string through value() whichever kind it is. Parcelize lets
 * either kind be put into Android Bundles.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program

import android.os.Parcelable

import jp.co.weltalin.gyao.android.core.domain.model.union.NileId
import jp.co.weltalin.gyao.android.core.domain.model.union.CyreRixId

import kotlinx.parcelize.Parcelize

sealed class ProgramUniId : Parcelable {

    abstract fun value(): String

    companion object {
        @JvmStatic
        fun from(string: String): ProgramUniId {
            // The NileId check runs first, so a string matching both formats becomes
            // ProgramNileId, and one matching neither throws IllegalArgumentException.
            return when {
                NileId.isNileFormat(string) -> ProgramNileId(string)
                CyreRixId.isCyreRixFormat(string) -> TitleId(string)
                else -> throw IllegalArgumentException("invalid program id format: $string")
            }
        }
    }

    @Parcelize
    data class TitleId(val value: String) : ProgramUniId() {
        override fun value(): String {
            return value
        }
    }

    @Parcelize
    data class ProgramNileId(val value: String) : ProgramUniId() {
        override fun value(): String {
            return value
        }
    }
}
