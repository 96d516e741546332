/*
 * Carries the kind and code of an ad load failure; the code stays -1 unless the error came from
 * SDK error info.
 */
package jp.co.weltalin.gyao.android.app.ad

import jp.co.weltalin.android.ads.sharedlib.data.YJAdSdkErrorInfo

class YJAdException(
    val type: Type,
    val code: Int = CODE_UNDEFINED,
    message: String = type.message
) : Exception(message) {
    enum class Type(val message: String) {
        AVAILABLE_AD_NOT_EXIST("Available ad doesn't exist."),
        NO_RIGHT_POSITION_AD("there is no ad at right position."),
        LOAD_FAILED("")
    }

    companion object {
        const val CODE_UNDEFINED = -1
        /**
         * Maps SDK error info to LOAD_FAILED and keeps the SDK's own code and message.
         */
        fun from(info: YJAdSdkErrorInfo): YJAdException = YJAdException(Type.LOAD_FAILED, info.code, info.message)
    }
}
