package jp.co.weltalin.yconnect.sso.fido

/**
 * Failure kinds of the FIDO promotion flow.
 */
internal enum class FidoPromotionError(val message: String) {
    FETCH_SERVICE_URL_ERROR("fetch service url error"),
}

internal class FidoPromotionException(val error: FidoPromotionError) : Exception(error.message)
