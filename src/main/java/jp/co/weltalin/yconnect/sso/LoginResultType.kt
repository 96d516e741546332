/*
 * Two-valued outcome of a login, either success or failure.
 */
package jp.co.weltalin.yconnect.sso

enum class LoginResultType {
    SUCCESS,
    FAILURE
}
