package jp.co.weltalin.android.yrequiredcondition.config

import android.content.Context
import android.os.Parcelable
import jp.co.weltalin.android.yrequiredcondition.R
import kotlinx.parcelize.Parcelize

/**
 * 利用可能な地域の判定に関する設定です。
 *
 * @property alertConfig [AlertDialog] で表示するときの設定を表したデータクラスです。
 */
class AvailableAreaCheckConfiguration(val alertConfig: AlertConfig) {

    companion object {
        /** 利用制限の理由を説明するページのURLです。 */
        const val DESCRIBE_RESTRICTED_REASON_URL =
            "https://privacy.example/areacheck/error.html"
    }

    /**
     * [AlertDialog] を使用するのに必要なパラメータを保持したデータクラスです。
     *
     * @property title ダイアログに表示するタイトル
     * @property message ダイアログに表示するテキストメッセージ
     * @property keepDialog ダイアログを維持する場合、 true を指定します。既定値は、 false です。
     * @property url ユーザに提示する補助情報のリンク先URL
     */
    @Parcelize
    data class AlertConfig @JvmOverloads constructor(
        val title: String?,
        val message: String?,
        val keepDialog: Boolean = false,
        val url: String? = DESCRIBE_RESTRICTED_REASON_URL
    ) : Parcelable

    /**
     * 引数に渡した [Context] を用いてXMLリソース上の文字列をロードするコンストラクタです。
     *
     * @param context [Context]
     */
    constructor(context: Context) : this(
        AlertConfig(
            context.getString(R.string.yrequiredcondition_available_area_dialog_title),
            context.getString(R.string.yrequiredcondition_available_area_dialog_message),
            false,
            DESCRIBE_RESTRICTED_REASON_URL
        )
    )
}
