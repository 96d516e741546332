/*
 * Lists the failure reasons of the FIDO sign flow, each with an English message text.
 * FidoSignException reads that text through getMsg and uses it as its exception message. Blank
 * lines separate request preparation, sign-result handling, and cancellation, lifecycle and system
 * errors.
 */
package jp.co.weltalin.yconnect.sso.fido

internal enum class FidoSignError(private val message: String) {
    NOT_AVAILABLE_ERROR("not available error"),
    NOT_LOGGED_IN_ERROR("not logged in error"),
    FETCH_SESSION_ERROR("fetch session error"),
    FETCH_ASSERTION_OPTIONS_ERROR("fetch assertion options error"),
    NOT_FOUND_KEYID_ERROR("not found keyId error"),
    PARSE_ASSERTION_OPTIONS_ERROR("parse assertion options error"),
    ISSUE_PENDING_INTENT_ERROR("issue pending intent error"),

    SIGN_RESULT_CANCELED("sign result canceled"),
    SIGN_CONSTRAINT_ERROR("sign constraint error"),
    SIGN_NOT_ALLOWED_ERROR("sign not allowed error"),
    SIGN_TIMEOUT_ERROR("sign timeout error"),
    INVALID_COOKIE_ERROR("invalid cookie error"),
    REQUEST_ASSERTION_RESULT_ERROR("request assertion result error"),
    LIMIT_ANTISM_OVER_ERROR("limit antism over error"),

    SIGN_CANCEL_ERROR("sign cancel error"),
    LIFECYCLE_ERROR("activity lifecycle error"),
    SYSTEM_ERROR("system error");

    /**
     * Exposes the private message, which FidoSignException passes to the Exception constructor.
     */
    fun getMsg(): String {
        return this.message
    }
}
