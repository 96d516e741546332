package jp.co.weltalin.yconnect.sso.fido

/**
 * A failed FIDO key registration; session is the registration session when one was open.
 */
internal class FidoRegisterException(
    val error: FidoRegisterError,
    val session: String? = null
) : Exception(error.message) {

    /** The login cookies are missing or no longer valid, so the user must log in again. */
    val isLoginRequired: Boolean
        get() = error == FidoRegisterError.INVALID_COOKIE_ERROR || error == FidoRegisterError.NOT_LOGGED_IN_ERROR

    /** The authenticator already holds a key for this account. */
    val isAlreadyCompleted: Boolean
        get() = error == FidoRegisterError.REGISTER_INVALID_STATE_ERROR

    val isCancel: Boolean
        get() = error == FidoRegisterError.REGISTER_CANCEL_ERROR || error == FidoRegisterError.REGISTER_RESULT_CANCELED

    val isRegisteredNumberLimit: Boolean
        get() = error == FidoRegisterError.LIMIT_OVER_ERROR

    /** No screen lock or biometrics is set up on the device. */
    val isNotAvailable: Boolean
        get() = error == FidoRegisterError.NOT_AVAILABLE_ERROR

    /** The authenticator screen could not be shown. */
    val isNoBiometricsPrompt: Boolean
        get() = error == FidoRegisterError.ISSUE_PENDING_INTENT_ERROR || error == FidoRegisterError.UNKNOWN_ERROR

    val isTimedOut: Boolean
        get() = error == FidoRegisterError.REGISTER_TIMEOUT_ERROR

    val isActivityDestroyed: Boolean
        get() = error == FidoRegisterError.LIFECYCLE_ERROR
}
