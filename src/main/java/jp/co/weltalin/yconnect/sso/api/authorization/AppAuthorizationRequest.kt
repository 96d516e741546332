/*
 * Builds the authorization request for in-app login and returns it either as a Uri or as
 * HttpParameters copied from that Uri's query. generateUri reads the client id, redirect scheme,
 * scope and carrier flag from the YJLoginManager singleton. It also writes to shared state on
 * every call: it may store a new snonce, it resets and may store a new PKCE code verifier, and it
 * passes a freshly generated state and nonce to ParamCacheUtil. Calling either method therefore
 * starts a new request context.
 */
package jp.co.weltalin.yconnect.sso.api.authorization

import android.net.Uri
import android.text.TextUtils

import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.http.HttpParameters
import jp.co.weltalin.yconnect.core.oauth2.AuthorizationRequestClient
import jp.co.weltalin.yconnect.data.util.PKCEUtil
import jp.co.weltalin.yconnect.data.util.ParamCacheUtil
import jp.co.weltalin.yconnect.data.util.RandomStringUtil
import jp.co.weltalin.yconnect.sso.AmrValues
import jp.co.weltalin.yconnect.sso.PassportFlowType
import jp.co.weltalin.yconnect.sso.ResponseMode
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import jp.co.weltalin.yconnect.sso.Snonce

object AppAuthorizationRequest {
    const val CODE_CHALLENGE_METHOD_S256 = "S256"

    /**
     * ログインリクエストのパラメーターを作成します。
     */
    @JvmStatic
    @JvmOverloads
    fun generateParameters(
        prompt: String,
        loginTypeDetail: SSOLoginTypeDetail,
        serviceUrl: String? = null,
        idTokenHint: String? = null,
        amrValues: AmrValues? = null,
        responseMode: ResponseMode? = null,
        passportFlowType: PassportFlowType? = null
    ): HttpParameters {
        // Delegates to generateUri, so this call has the same side effects on the verifier, state
        // and nonce.
        val uri = this.generateUri(
            prompt,
            loginTypeDetail,
            serviceUrl,
            idTokenHint,
            amrValues,
            responseMode,
            passportFlowType
        )

        val parameters = HttpParameters()
        // Uri.getQueryParameter returns the first decoded value for a key, so a key repeated in
        // the query keeps only its first value here.
        for (key in uri.queryParameterNames) {
            parameters.put(key, uri.getQueryParameter(key))
        }
        return parameters
    }

    /**
     * Authorization Endpointにリクエストする [Uri] を作成します。
     */
    @JvmStatic
    @JvmOverloads
    fun generateUri(
        prompt: String,
        loginTypeDetail: SSOLoginTypeDetail,
        serviceUrl: String? = null,
        idTokenHint: String? = null,
        amrValues: AmrValues? = null,
        responseMode: ResponseMode? = null,
        passportFlowType: PassportFlowType? = null
    ): Uri {
        val yjLoginManager = YJLoginManager.getInstance()
        val requestClient = AuthorizationRequestClient(
            "https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/authorization",
            yjLoginManager.clientId
        )
        requestClient.setRedirectUri(yjLoginManager.customUriScheme)
        // Asks for both an authorization code and an ID token, the two values AuthorizationResult
        // carries.
        requestClient.setResponseType("code id_token")
        requestClient.setParameter("display", "inapp")
        requestClient.setParameter("prompt", prompt)
        requestClient.setParameter("login_type", "suggest")

        if (serviceUrl != null) {
            requestClient.setParameter("service_url", serviceUrl)
        }

        // The snonce is generated only when the stored one is null or empty, so later calls reuse
        // the same value.
        if (TextUtils.isEmpty(yjLoginManager.snonce)) {
            yjLoginManager.snonce = Snonce.generate()
        }
        requestClient.setParameter("snonce", yjLoginManager.snonce)

        // Generate a random sequence.
        yjLoginManager.setCodeVerifier("")
        // The stored verifier was cleared just before this line. If generation or challenge
        // derivation yields an empty string, the request is sent without PKCE parameters and no
        // earlier verifier is left behind.
        val codeVerifier = PKCEUtil.generateRandomCodeVerifier()
        if (!TextUtils.isEmpty(codeVerifier)) {
            val codeChallenge = PKCEUtil.deriveCodeVerifierChallenge(codeVerifier)
            // Complete the code_challenge generation.
            if (!TextUtils.isEmpty(codeChallenge)) {
                // The verifier is saved only together with a non-empty challenge, so the stored
                // verifier always belongs to the challenge that is sent.
                yjLoginManager.setCodeVerifier(codeVerifier)
                requestClient.setParameter(
                    "code_challenge",
                    codeChallenge
                )
                requestClient.setParameter(
                    "code_challenge_method",
                    CODE_CHALLENGE_METHOD_S256
                )
            }
        }

        // The SDK version gets a literal "a" suffix; version "1.2.3" would be sent as "1.2.3a".
        requestClient.setParameter(
            "sdk",
            YJLoginManager.getVersion() + "a"
        )
        requestClient.setParameter("login_type_detail", loginTypeDetail.value)
        requestClient.setParameter("scope", yjLoginManager.scope)

        if (yjLoginManager.carrierLogin) {
            requestClient.setParameter("c_auth", "1")
        }
        if (idTokenHint != null) {
            requestClient.setParameter("id_token_hint", idTokenHint)
        }
        // Optional values are added only when non-null, so omitted arguments leave no empty
        // parameters.
        amrValues?.let {
            requestClient.setParameter("amr_values", it.value)
        }
        responseMode?.let {
            requestClient.setParameter("response_mode", it.value)
        }
        passportFlowType?.let {
            requestClient.setParameter("passport_flow_type", it.value)
        }

        val randomStringUtil = RandomStringUtil()
        // A new state and nonce are made on every call.
        val state = randomStringUtil.generateState()
        val nonce = randomStringUtil.generateNonce()
        requestClient.setState(state)
        requestClient.setParameter("nonce", nonce)

        // The same state and nonce that go into this request are handed to ParamCacheUtil.
        ParamCacheUtil.setState(state)
        ParamCacheUtil.setNonce(nonce)

        return requestClient.generateAuthorizationUri()
    }
}
