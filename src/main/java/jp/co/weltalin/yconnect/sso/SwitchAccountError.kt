/*
 * Failure kinds of an account switch, each with a short message.
 */
package jp.co.weltalin.yconnect.sso

enum class SwitchAccountError(val msg: String) {
    NETWORK_ERROR("network error"),
    NEED_RELOGIN_ERROR("need relogin error"),
    SYSTEM_SERVER_ERROR("system server error")
}
