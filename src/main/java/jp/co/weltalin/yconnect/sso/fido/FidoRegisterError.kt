package jp.co.weltalin.yconnect.sso.fido

/**
 * Failure kinds of FIDO key registration; the message becomes the exception message.
 */
internal enum class FidoRegisterError(val message: String) {
    NOT_AVAILABLE_ERROR("not available error"),
    NOT_LOGGED_IN_ERROR("not logged in error"),
    FETCH_SESSION_ERROR("fetch session error"),
    FETCH_ATTESTATION_OPTIONS_ERROR("fetch attestation options error"),
    PARSE_ATTESTATION_OPTIONS_ERROR("parse attestation options error"),
    ISSUE_PENDING_INTENT_ERROR("issue pending intent error"),
    INVALID_COOKIE_ERROR("invalid cookie error"),
    LIMIT_OVER_ERROR("limit over error"),
    LIMIT_ANTISM_OVER_ERROR("limit antism over error"),

    REGISTER_RESULT_CANCELED("register result canceled"),
    REGISTER_CANCEL_ERROR("register cancel error"),
    REGISTER_NOT_ALLOWED_ERROR("register not allowed error"),
    REGISTER_CONSTRAINT_ERROR("register constraint error"),
    REGISTER_TIMEOUT_ERROR("register timeout error"),
    REGISTER_INVALID_STATE_ERROR("register invalid state error"),
    REQUEST_ATTESTATION_RESULT_ERROR("request attestation result error"),

    /** A FIDO result arrived after the ViewModel was lost to activity recreation. */
    LIFECYCLE_ERROR("activity lifecycle error"),
    UNKNOWN_ERROR("unknown error"),
    SYSTEM_ERROR("system error"),
}
