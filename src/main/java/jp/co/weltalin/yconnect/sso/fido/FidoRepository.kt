/*
 * Drives a FIDO sign-in over HTTP against a passport service and an authorization endpoint. Each
 * of the four passport calls encodes its typed request with the shared Json instance, POSTs it
 * through requestPassport with the caller's cookies, and decodes the reply into the matching
 * response type. fetchSession POSTs authorization parameters and takes a session value from the
 * redirect's Location header. continueAuthorizationFromSession sends that session back through two
 * GET requests and turns the final redirect into an AuthorizationResult. Every failure reaches
 * callers as a FidoRepositoryException carrying a FidoRepositoryError code.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.net.Uri
import jp.co.weltalin.yconnect.core.http.HttpHeaders
import jp.co.weltalin.yconnect.core.http.HttpParameters
import jp.co.weltalin.yconnect.core.http.YHttpClient
import jp.co.weltalin.yconnect.sso.AmrValues
import jp.co.weltalin.yconnect.sso.PassportFlowType
import jp.co.weltalin.yconnect.sso.ResponseMode
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import jp.co.weltalin.yconnect.sso.api.authorization.AppAuthorizationRequest
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationClient
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationResult
import jp.co.weltalin.yconnect.sso.fido.request.AssertionOptionsRequest
import jp.co.weltalin.yconnect.sso.fido.request.AssertionResultRequest
import jp.co.weltalin.yconnect.sso.fido.request.AttestationOptionsRequest
import jp.co.weltalin.yconnect.sso.fido.request.AttestationResultRequest
import jp.co.weltalin.yconnect.sso.fido.response.AssertionOptionsResponse
import jp.co.weltalin.yconnect.sso.fido.response.AssertionResultResponse
import jp.co.weltalin.yconnect.sso.fido.response.AttestationOptionsResponse
import jp.co.weltalin.yconnect.sso.fido.response.AttestationResultResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

object FidoRepository {
    /**
     * isLenient accepts relaxed JSON syntax, ignoreUnknownKeys lets responses carry fields the
     * response classes do not declare without failing, and encodeDefaults writes properties left
     * at their default values into request bodies.
     */
    val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    /**
     * FIDO のチャレンジを取得します。
     * @param request [AttestationOptionsRequest]
     * @param cookies 認証に使用するクッキー
     */
    internal suspend fun fetchAttestationOptions(
        request: AttestationOptionsRequest,
        cookies: String,
    ): AttestationOptionsResponse {
        val body = json.encodeToString(AttestationOptionsRequest.serializer(), request)
        val responseBody = requestPassport(
            url = ATTESTATION_OPTIONS_REQUEST_URL,
            body = body,
            cookies = cookies
        )
        // Catching Throwable turns any decode failure, including a missing required field or an
        // empty body, into PARSE_RESPONSE_ERROR, and the original cause is not kept.
        return try {
            json.decodeFromString(AttestationOptionsResponse.serializer(), responseBody)
        } catch (tr: Throwable) {
            throw FidoRepositoryException(FidoRepositoryError.PARSE_RESPONSE_ERROR)
        }
    }

    /**
     * FIDO のチャレンジを取得します。
     * @param request [AssertionOptionsRequest]
     * @param cookies 認証に使用するクッキー
     */
    internal suspend fun fetchAssertionOptions(
        request: AssertionOptionsRequest,
        cookies: String
    ): AssertionOptionsResponse {
        val body = json.encodeToString(AssertionOptionsRequest.serializer(), request)
        val responseBody = requestPassport(
            url = ASSERTION_OPTIONS_REQUEST_URL,
            body = body,
            cookies = cookies
        )
        return try {
            json.decodeFromString(AssertionOptionsResponse.serializer(), responseBody)
        } catch (tr: Throwable) {
            throw FidoRepositoryException(FidoRepositoryError.PARSE_RESPONSE_ERROR)
        }
    }

    /**
     * FIDO の認証結果を送信します。
     * @param request [AttestationResultRequest]
     * @param cookies 認証に使用するクッキー
     */
    internal suspend fun requestAttestationResult(
        request: AttestationResultRequest,
        cookies: String
    ): AttestationResultResponse {
        val body = json.encodeToString(AttestationResultRequest.serializer(), request)
        val responseBody = requestPassport(
            url = ATTESTATION_RESULT_REQUEST_URL,
            body = body,
            cookies = cookies
        )
        return try {
            json.decodeFromString(AttestationResultResponse.serializer(), responseBody)
        } catch (tr: Throwable) {
            throw FidoRepositoryException(FidoRepositoryError.PARSE_RESPONSE_ERROR)
        }
    }

    /**
     * FIDO の認証結果を送信します。
     * @param request [AssertionResultRequest]
     * @param cookies 認証に使用するクッキー
     */
    internal suspend fun requestAssertionResult(
        request: AssertionResultRequest,
        cookies: String
    ): AssertionResultResponse {
        val body = json.encodeToString(AssertionResultRequest.serializer(), request)
        val responseBody = requestPassport(
            url = ASSERTION_RESULT_REQUEST_URL,
            body = body,
            cookies = cookies
        )
        return try {
            json.decodeFromString(AssertionResultResponse.serializer(), responseBody)
        } catch (tr: Throwable) {
            throw FidoRepositoryException(FidoRepositoryError.PARSE_RESPONSE_ERROR)
        }
    }

    /**
     * 指定した URL に JSON を POST し、レスポンスボディを返します
     * @param url エンドポイント URL
     * @param body 送信するデータ
     * @param cookies 認証に使用するクッキー
     */
    private suspend fun requestPassport(url: String, body: String, cookies: String): String =
        YHttpClient().run {
            val headers = HttpHeaders().apply {
                this["Cookie"] = cookies
            }
            try {
                // The blocking HTTP call runs on the IO dispatcher, so callers can suspend from
                // the main thread; any exception it throws becomes REQUEST_ERROR.
                withContext(Dispatchers.IO) {
                    requestPostJson(url, body, headers)
                }
            } catch (tr: Throwable) {
                throw FidoRepositoryException(FidoRepositoryError.REQUEST_ERROR)
            }
            // A null body becomes an empty string, so callers always get a String to decode and
            // the decode step reports the failure.
            responseBody ?: ""
        }

    /**
     * Sends a session value back through two GET requests and parses the second redirect's
     * Location as the app callback. The first response must redirect to the grant path, and both
     * requests reuse one client and the same cookie header. Each failure maps to its own error
     * code: request failure, missing Location, non-grant redirect, or unparseable callback.
     */
    internal suspend fun continueAuthorizationFromSession(
        session: String,
        state: String,
        scheme: String,
        cookies: String?
    ): AuthorizationResult {
        val client = YHttpClient()
        val authorizationRequestOptions = HttpParameters().apply {
            this["session"] = session
        }
        val headers = HttpHeaders().apply {
            this["Cookie"] = cookies
        }
        // 1 回目の /authorization
        try {
            withContext(Dispatchers.IO) {
                client.requestGet(AUTHORIZATION_ENDPOINT_URL, authorizationRequestOptions, headers)
            }
        } catch (tr: Throwable) {
            throw FidoRepositoryException(FidoRepositoryError.REQUEST_ERROR)
        }
        // responseHeaders holds the headers of the request just made, so this reads the first
        // redirect target; if the header is absent, the call fails with
        // NOT_FOUND_LOCATION_HEADER_ERROR.
        var location = client.responseHeaders["Location"]
            ?: throw FidoRepositoryException(FidoRepositoryError.NOT_FOUND_LOCATION_HEADER_ERROR)
        // リダイレクト先が grant でなければエラー
        if (!location.startsWith("/yconnect/v2/grant")) {
            throw FidoRepositoryException(FidoRepositoryError.NOT_GRANT_URL)
        }
        // 2 回目の /authorization
        try {
            withContext(Dispatchers.IO) {
                // The Location from the first response is treated as a host-relative path. For
                // example, a value of "/yconnect/v2/grant?a=1" is appended to the base constant to
                // form the full URL. No extra parameters are passed because the path already
                // carries its query.
                client.requestGet("${AUTHORIZATION_ENDPOINT_BASE_URL}${location}", null, headers)
            }
        } catch (tr: Throwable) {
            throw FidoRepositoryException(FidoRepositoryError.REQUEST_ERROR)
        }
        // After the second request, responseHeaders holds the new response's headers, so the
        // reassigned location is the callback redirect.
        location = client.responseHeaders["Location"]
            ?: throw FidoRepositoryException(FidoRepositoryError.NOT_FOUND_LOCATION_HEADER_ERROR)
        return try {
            // The expected scheme and state go to parseAuthorizationResponse with the callback
            // URI, and any exception it throws becomes PARSE_CALLBACK_URI_ERROR.
            AuthorizationClient.parseAuthorizationResponse(Uri.parse(location), scheme, state)
        } catch (tr: Throwable) {
            throw FidoRepositoryException(FidoRepositoryError.PARSE_CALLBACK_URI_ERROR)
        }
    }

    /**
     * POSTs FIDO authorization parameters built from the ID token hint, flow type and optional
     * service URL, and returns the session value from the redirect. That value is what
     * continueAuthorizationFromSession sends as its session parameter.
     */
    internal suspend fun fetchSession(
        idTokenHint: String,
        passportFlowType: PassportFlowType,
        serviceUrl: String?,
        cookies: String
    ): String {
        val client = YHttpClient()
        // /authorization のリクエスト時にパラメータを指定する
        val authorizationRequestOptions = AppAuthorizationRequest.generateParameters(
            "none",
            SSOLoginTypeDetail.FIDO,
            serviceUrl,
            idTokenHint,
            AmrValues.SWK,
            ResponseMode.JSON,
            passportFlowType
        )
        val headers = HttpHeaders().apply {
            this["Cookie"] = cookies
        }
        try {
            withContext(Dispatchers.IO) {
                client.requestPost(AUTHORIZATION_ENDPOINT_URL, authorizationRequestOptions, headers)
            }
        } catch (tr: Throwable) {
            throw FidoRepositoryException(FidoRepositoryError.REQUEST_ERROR)
        }
        val location = client.responseHeaders["Location"]
            ?: throw FidoRepositoryException(FidoRepositoryError.NOT_FOUND_LOCATION_HEADER_ERROR)
        // Only the session query parameter is read. For example, a Location ending in
        // "?session=abc" yields "abc", and a Location without that parameter fails with
        // NOT_FOUND_SESSION_ERROR.
        return Uri.parse(location).getQueryParameter("session")
            ?: throw FidoRepositoryException(FidoRepositoryError.NOT_FOUND_SESSION_ERROR)
    }

    /**
     * Two things depend on this base: the authorization endpoint is built from it, and
     * continueAuthorizationFromSession prefixes it to relative redirect paths. Changing it moves
     * both.
     */
    private const val AUTHORIZATION_ENDPOINT_BASE_URL = "https://yjapp.auth.login.weltalin.co.jp"
    private const val AUTHORIZATION_ENDPOINT_URL =
        "$AUTHORIZATION_ENDPOINT_BASE_URL/yconnect/v2/authorization"
    /**
     * The passport endpoints use a separate host and are not derived from the authorization base.
     */
    private const val ATTESTATION_OPTIONS_REQUEST_URL =
        "https://login.weltalin.co.jp/passport/v1/attestation/options"
    private const val ATTESTATION_RESULT_REQUEST_URL =
        "https://login.weltalin.co.jp/passport/v1/attestation/result"
    private const val ASSERTION_OPTIONS_REQUEST_URL =
        "https://login.weltalin.co.jp/passport/v1/assertion/options"
    private const val ASSERTION_RESULT_REQUEST_URL =
        "https://login.weltalin.co.jp/passport/v1/assertion/result"
}
