/*
 * Runs a FIDO2 sign-in in two steps. getSignPendingIntent checks for a user-verifying platform
 * authenticator, fetches a session and assertion options from FidoRepository, and asks the FIDO2
 * client for a PendingIntent that the caller launches. sign takes that activity's result, reads
 * the assertion or the authenticator error from the returned Intent, and sends the assertion to
 * the server, which answers with a Uri. Each step runs in viewModelScope and reports through its
 * own LiveData: a loading event first, then a success, or an error wrapping a FidoSignError.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.fido.fido2.api.common.ErrorCode
import jp.co.weltalin.yconnect.YCEvent
import jp.co.weltalin.yconnect.YCResult
import jp.co.weltalin.yconnect.core.util.YConnectLogger
import jp.co.weltalin.yconnect.postSingleError
import jp.co.weltalin.yconnect.postSingleLoading
import jp.co.weltalin.yconnect.postSingleSuccess
import jp.co.weltalin.yconnect.sso.PassportFlowType
import jp.co.weltalin.yconnect.sso.fido.request.AssertionInfo
import jp.co.weltalin.yconnect.sso.fido.request.AssertionInfoResponse
import jp.co.weltalin.yconnect.sso.fido.request.AssertionOptionsRequest
import jp.co.weltalin.yconnect.sso.fido.request.AssertionResultRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class FidoSignViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Written only by getSignPendingIntent; observers read it through getPendingIntentStatus.
     */
    private val pendingIntentLiveData = MutableLiveData<YCEvent<YCResult<PendingIntent>>>()
    internal val getPendingIntentStatus: LiveData<YCEvent<YCResult<PendingIntent>>> get() = pendingIntentLiveData

    /**
     * Written only by sign; observers read it through signStatus.
     */
    private val signResultLiveData = MutableLiveData<YCEvent<YCResult<Uri>>>()
    internal val signStatus: LiveData<YCEvent<YCResult<Uri>>> get() = signResultLiveData

    /**
     * Turns the authenticator error in the result Intent into a FidoSignError. If the error cannot
     * be read, it returns SYSTEM_ERROR instead of throwing, so sign can post the result directly.
     */
    private fun handleErrorResponse(intent: Intent): FidoSignError {
        val authenticatorError = try {
            YJFido.retrieveAuthenticatorError(intent)
        } catch (e: Throwable) {
            return FidoSignError.SYSTEM_ERROR
        }
        return when (authenticatorError.errorCode) {
            ErrorCode.NOT_ALLOWED_ERR -> {
                // NOT_ALLOWED_ERR covers both a user cancel and other refusals; isSignCancel
                // separates the two.
                if (authenticatorError.isSignCancel()) {
                    FidoSignError.SIGN_CANCEL_ERROR
                } else {
                    FidoSignError.SIGN_NOT_ALLOWED_ERROR
                }
            }
            ErrorCode.CONSTRAINT_ERR -> FidoSignError.SIGN_CONSTRAINT_ERROR
            ErrorCode.TIMEOUT_ERR -> FidoSignError.SIGN_TIMEOUT_ERROR
            else -> FidoSignError.SYSTEM_ERROR
        }
    }

    /**
     * sign passes its clientId as src. src goes into the request's ckey field, while this method's
     * ckey is passed separately to requestAssertionResult.
     */
    private suspend fun handleSuccessResponse(src: String, ckey: String, intent: Intent): Uri {
        val assertion = try {
            YJFido.retrieveAuthenticatorAssertion(intent)
        } catch (e: Throwable) { throw FidoSignException(FidoSignError.SYSTEM_ERROR) }
        val request = AssertionResultRequest(
            assertionInfo = AssertionInfo(
                id = assertion.keyId,
                response = AssertionInfoResponse(
                    clientDataJSON = assertion.clientDataJSON,
                    authenticatorData = assertion.authenticatorData,
                    signature = assertion.signature
                )
            ),
            ckey = src
        )
        val response = try {
            FidoRepository.requestAssertionResult(request, ckey)
        } catch (e: Throwable) { throw FidoSignException(FidoSignError.REQUEST_ASSERTION_RESULT_ERROR) }

        // Only B_BROWSER_AUTH_OK returns a value, parsed from response.url. For example, "P9023"
        // yields the Uri, "P1253" throws INVALID_COOKIE_ERROR, and any code not listed throws
        // SYSTEM_ERROR.
        when (response.status) {
            PassportStatusCode.B_BROWSER_AUTH_OK.raw -> return Uri.parse(response.url)
            PassportStatusCode.F_INVALID_COOKIE.raw -> throw FidoSignException(FidoSignError.INVALID_COOKIE_ERROR)
            PassportStatusCode.F_ANTISM_OVER_LIMIT.raw -> throw FidoSignException(FidoSignError.LIMIT_ANTISM_OVER_ERROR)
            else -> throw FidoSignException(FidoSignError.SYSTEM_ERROR)
        }
    }

    fun getSignPendingIntent(
        context: Context,
        sessionId: String?,
        ckey: String?,
        clientId: String,
        src: String?
    ) {
        viewModelScope.launch {
            // Loading is posted before any check, so observers see it even when the call fails at
            // the first step.
            pendingIntentLiveData.postSingleLoading()

            val client = YJFido.createFido2ApiClient(context)
            // If the availability query fails, the failure is logged and treated the same as no
            // authenticator.
            val isAvailable = try {
                client.isUserVerifyingPlatformAuthenticatorAvailable().await()
            } catch (e: Throwable) {
                YConnectLogger.debug(TAG, e.message)
                false
            }
            // This check comes before the login check, so a device without an authenticator
            // reports NOT_AVAILABLE_ERROR even when sessionId or ckey is null.
            if (!isAvailable) {
                pendingIntentLiveData.postSingleError(FidoSignException(FidoSignError.NOT_AVAILABLE_ERROR))
                return@launch
            }

            if (sessionId == null || ckey == null) {
                pendingIntentLiveData.postSingleError(FidoSignException(FidoSignError.NOT_LOGGED_IN_ERROR))
                return@launch
            }

            // The session is fetched for the AUTH flow type; src may be null and is passed through
            // as is.
            val session = try {
                FidoRepository.fetchSession(sessionId, PassportFlowType.AUTH, src, ckey)
            } catch (e: Throwable) {
                YConnectLogger.debug(TAG, e.message)
                pendingIntentLiveData.postSingleError(FidoSignException(FidoSignError.FETCH_SESSION_ERROR))
                return@launch
            }
            // The request's ckey field receives clientId, while the ckey parameter is sent
            // separately with fetchAssertionOptions.
            val request = AssertionOptionsRequest(session = session, ckey = clientId)

            val response = try {
                FidoRepository.fetchAssertionOptions(request, ckey)
            } catch (e: Throwable) {
                YConnectLogger.debug(TAG, e.message)
                pendingIntentLiveData.postSingleError(FidoSignException(FidoSignError.FETCH_ASSERTION_OPTIONS_ERROR))
                return@launch
            }

            when (response.status) {
                PassportStatusCode.CHALLENGE_CREATE_OK.raw -> {
                    // A challenge response without a key id stops here with NOT_FOUND_KEYID_ERROR,
                    // before the options are parsed.
                    if (!response.hasKeyId()) {
                        pendingIntentLiveData.postSingleError(FidoSignException(FidoSignError.NOT_FOUND_KEYID_ERROR))
                        return@launch
                    }

                    val option = try {
                        response.generateRequestOptions()
                    } catch (e: Throwable) {
                        YConnectLogger.debug(TAG, e.message)
                        pendingIntentLiveData.postSingleError(FidoSignException(FidoSignError.PARSE_ASSERTION_OPTIONS_ERROR))
                        return@launch
                    }
                    val pendingIntent = try {
                        // The client created for the availability check also issues the
                        // PendingIntent; it is posted only after parsing and issuing both succeed.
                        client.getSignPendingIntent(option).await()
                    } catch (e: Throwable) {
                        YConnectLogger.debug(TAG, e.message)
                        pendingIntentLiveData.postSingleError(FidoSignException(FidoSignError.ISSUE_PENDING_INTENT_ERROR))
                        return@launch
                    }
                    pendingIntentLiveData.postSingleSuccess(pendingIntent)
                }
                PassportStatusCode.F_INVALID_COOKIE.raw -> {
                    YConnectLogger.debug(TAG, "invalid cookie")
                    pendingIntentLiveData.postSingleError(FidoSignException(FidoSignError.INVALID_COOKIE_ERROR))
                }
                PassportStatusCode.F_ANTISM_OVER_LIMIT.raw -> {
                    YConnectLogger.debug(TAG, "antism over limit")
                    pendingIntentLiveData.postSingleError(FidoSignException(FidoSignError.LIMIT_ANTISM_OVER_ERROR))
                }
                else -> {
                    pendingIntentLiveData.postSingleError(FidoSignException(FidoSignError.SYSTEM_ERROR))
                }
            }
        }
    }

    /**
     * Expects the resultCode and data Intent from the activity launched with the PendingIntent
     * from getSignPendingIntent. The checks run in a fixed order: a null ckey reports
     * NOT_LOGGED_IN_ERROR even when the user cancelled.
     */
    fun sign(
        clientId: String,
        ckey: String?,
        resultCode: Int,
        intent: Intent?
    ) {
        viewModelScope.launch {
            signResultLiveData.postSingleLoading()

            if (ckey == null) {
                signResultLiveData.postSingleError(FidoSignException(FidoSignError.NOT_LOGGED_IN_ERROR))
                return@launch
            }

            // Cancel is tested before the null-intent check, so a cancelled result with no data
            // reports SIGN_RESULT_CANCELED rather than SYSTEM_ERROR.
            if (resultCode == Activity.RESULT_CANCELED) {
                signResultLiveData.postSingleError(FidoSignException(FidoSignError.SIGN_RESULT_CANCELED))
                return@launch
            }

            if (intent == null) {
                signResultLiveData.postSingleError(FidoSignException(FidoSignError.SYSTEM_ERROR))
                return@launch
            }

            when (YJFido.decideAuthenticatorResponseType(intent)) {
                AuthenticatorResponseType.RESPONSE -> {
                    val uri = try {
                        handleSuccessResponse(clientId, ckey, intent)
                    } catch (e: Throwable) {
                        // The caught exception is posted unchanged; handleSuccessResponse has
                        // already wrapped its own failures in a FidoSignException.
                        signResultLiveData.postSingleError(e)
                        return@launch
                    }
                    signResultLiveData.postSingleSuccess(uri)
                }
                AuthenticatorResponseType.ERROR -> {
                    val errorType = handleErrorResponse(intent)
                    signResultLiveData.postSingleError(FidoSignException(errorType))
                }
                // An Intent that carries neither a response nor an error is reported as
                // SYSTEM_ERROR.
                AuthenticatorResponseType.UNDEFINED -> {
                    signResultLiveData.postSingleError(FidoSignException(FidoSignError.SYSTEM_ERROR))
                }
            }
        }
    }

    companion object {
        private val TAG = "FidoSignViewModel"

        /**
         * Server status strings that are compared with response.status through raw. Any other
         * status falls to the else branches and becomes SYSTEM_ERROR.
         */
        enum class PassportStatusCode(val raw: String) {
            CHALLENGE_CREATE_OK("P9001"),
            B_BROWSER_AUTH_OK("P9023"),
            F_INVALID_COOKIE("P1253"),
            F_ANTISM_OVER_LIMIT("P2000");
        }
    }
}
