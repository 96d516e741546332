package jp.co.weltalin.yconnect.sso.fido

/**
 * What the authenticator activity returned: a response, an error, or neither.
 */
enum class AuthenticatorResponseType {
    RESPONSE,
    ERROR,
    UNDEFINED,
}
