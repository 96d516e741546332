/*
 * FIDO2 flow kinds, each carrying its string value for registration or authentication.
 */
package jp.co.weltalin.yconnect.sso

enum class PassportFlowType(val value: String) {
    REG("reg_fido2"),
    AUTH("auth_fido2")
}
