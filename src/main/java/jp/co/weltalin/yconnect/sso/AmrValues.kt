package jp.co.weltalin.yconnect.sso

/**
 * AMR(認証手段)の値一覧
 * @property value 値
 */
enum class AmrValues(val value: String) {
    /**
     * The value sent is the lowercase string "swk".
     */
    SWK("swk")
}
