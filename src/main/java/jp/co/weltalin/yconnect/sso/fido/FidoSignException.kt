/*
 * Wraps a FidoSignError as an Exception carrying that error's message, with predicates that
 * classify the error. As a data class, equality and hash code depend only on the error value.
 */
package jp.co.weltalin.yconnect.sso.fido

internal data class FidoSignException (
    val error: FidoSignError
) : Exception(error.getMsg()) {
    fun isNotAvailable(): Boolean {
        // Both unavailability and not being logged in count as not available.
        return error == FidoSignError.NOT_AVAILABLE_ERROR ||
                error == FidoSignError.NOT_LOGGED_IN_ERROR
    }

    fun isUnregistered(): Boolean {
        return error == FidoSignError.NOT_FOUND_KEYID_ERROR
    }

    fun isInvalidKey(): Boolean {
        return error == FidoSignError.SIGN_NOT_ALLOWED_ERROR
    }

    fun isTimedOut(): Boolean {
        return error == FidoSignError.SIGN_TIMEOUT_ERROR
    }

    fun isCancel(): Boolean {
        return error == FidoSignError.SIGN_CANCEL_ERROR
    }

    fun isActivityDestroyed(): Boolean {
        return error == FidoSignError.LIFECYCLE_ERROR
    }
}
