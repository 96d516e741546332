package jp.co.weltalin.gyao.android.core.domain.model.genre

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * サブジャンルIDのクラス
 */
@Parcelize
data class SubGenreId(val value: String) : Parcelable {

    // IDの「:」を「/」に置き換えたパスを返す
    fun path(): String = value.replace(":", "/")
}
