/*
 * Lists the kinds of cookie issuing failure, each paired with a short message. Five of them report
 * a required value that was null.
 */
package jp.co.weltalin.yconnect.sso

enum class IssueCookieError(val msg: String) {
    NETWORK_ERROR("network error"),
    NEED_RELOGIN_ERROR("need relogin error"),
    SYSTEM_SERVER_ERROR("system server error"),
    NATIVE_LOGGED_OUT_ERROR("native logged out error"),
    INVALID_YID_ERROR("yid is null"),
    INVALID_IDTOKEN_ERROR("idtoken is null"),
    INVALID_SNONCE_ERROR("snonce is null"),
    INVALID_CUSTOM_URI_SCHEME_ERROR("custom uri scheme is null"),
    INVALID_CLIENT_ID_ERROR("client id is null"),
}
