/*
 * Pairs each FIDO server request failure kind with a fixed message, and wraps one kind in an
 * exception.
 */
package jp.co.weltalin.yconnect.sso.fido

/**
 * Failure kinds of the FIDO server requests.
 */
internal enum class FidoRepositoryError(val message: String) {
    REQUEST_ERROR("request error"),
    PARSE_RESPONSE_ERROR("parse response error"),
    NOT_FOUND_LOCATION_HEADER_ERROR("location header not found"),
    NOT_FOUND_SESSION_ERROR("session not found"),
    NOT_GRANT_URL("redirect is not the grant url"),
    PARSE_CALLBACK_URI_ERROR("parse callback uri error"),
}

/**
 * Callers branch on error; the exception message is that kind's message.
 */
internal class FidoRepositoryException(val error: FidoRepositoryError) : Exception(error.message)
