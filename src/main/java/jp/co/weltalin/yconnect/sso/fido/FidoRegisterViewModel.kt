/*
 * Runs a two-phase FIDO2 key registration and reports each phase through its own LiveData.
 * getRegisterPendingIntent checks that a user-verifying platform authenticator exists, fetches a
 * session, then fetches attestation options and turns them into a PendingIntent for the caller to
 * launch. The caller then passes that activity's result code and Intent to register, which decodes
 * the authenticator response, sends the attestation to the server, and publishes a Uri on success.
 * The session saved by the first phase is read by the second when the authenticator returns an
 * error, so both calls must reach the same ViewModel instance in that order. Every failure becomes
 * a FidoRegisterException carrying a FidoRegisterError.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.gms.fido.fido2.api.common.ErrorCode

import jp.co.weltalin.yconnect.YCEvent
import jp.co.weltalin.yconnect.YCResult
import jp.co.weltalin.yconnect.postSingleError
import jp.co.weltalin.yconnect.postSingleLoading
import jp.co.weltalin.yconnect.postSingleSuccess
import jp.co.weltalin.yconnect.core.util.YConnectLogger
import jp.co.weltalin.yconnect.sso.PassportFlowType
import jp.co.weltalin.yconnect.sso.fido.request.AttestationOptionsRequest
import jp.co.weltalin.yconnect.sso.fido.request.AttestationResultRequest
import jp.co.weltalin.yconnect.sso.fido.request.CredentialInfo
import jp.co.weltalin.yconnect.sso.fido.request.CredentialInfoResponse

import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

internal class FidoRegisterViewModel(
    app: Application,
) : AndroidViewModel(app) {
    companion object {
        private const val TAG = "FidoRegisterViewModel"

        /**
         * Each raw value is compared with the status string of a server response; the two phases
         * accept different subsets of these codes.
         */
        enum class PassportStatusCode(val raw: String) {
            // Issue Challenge is complete
            CHALLENGE_CREATE_OK("P9001"),

            // Register key request is complete
            B_BROWSER_REGKEY_OK("P9022"),

            /**
             * Checked only after the attestation result is sent, where it maps to
             * LIMIT_OVER_ERROR.
             */
            B_LIMIT_OVER_REGKEY("P1000"),

            // Invalid cookie
            F_INVALID_COOKIE("P1253"),

            /**
             * Checked in both phases, always mapping to LIMIT_ANTISM_OVER_ERROR.
             */
            F_ANTISM_OVER_LIMIT("P2000"),
        }
    }

    /**
     * Written only when fetchSession succeeds, so a failed fetch leaves any earlier value in
     * place; register attaches it to the exception in its authenticator-error branch.
     */
    private var session: String? = null

    /**
     * Each launch of getRegisterPendingIntent posts a loading event and then exactly one success
     * or error, since every early exit posts an error before returning.
     */
    private val pendingIntentLiveData: MutableLiveData<YCEvent<YCResult<PendingIntent>>> = MutableLiveData()
    internal val getPendingIntentStatus: LiveData<YCEvent<YCResult<PendingIntent>>> get() = pendingIntentLiveData

    /**
     * Fed by register with the same pattern: one loading event, then one success or error per
     * call.
     */
    private val registerResultLiveData: MutableLiveData<YCEvent<YCResult<Uri>>> = MutableLiveData()
    internal val registerStatus: LiveData<YCEvent<YCResult<Uri>>> get() = registerResultLiveData

    /**
     * Get pending intent to launch FIDO Register screen as the result of make FIDO Register
     *
     * @param context an Activity or a Service
     * @param ckey an authorization code for FIDO endpoint domain
     * @param userId the user's id
     * @param clientId client's FIDO client id
     * @param redirectUri redirect url passed when fetching the session
     * @see register Register the public key credential as attestation result
     */
    fun getRegisterPendingIntent(
        context: Context,
        ckey: String?,
        userId: String?,
        clientId: String,
        redirectUri: String?,
    ) {
        // Failures never propagate to the caller; each step catches Throwable and turns it into an
        // error event, so observers must watch getPendingIntentStatus for the outcome.
        viewModelScope.launch {
            pendingIntentLiveData.postSingleLoading()
            // A client that cannot be created is reported the same way as a missing authenticator.
            val fido2ApiClient = try {
                YJFido.createFido2ApiClient(context)
            } catch (e: Throwable) {
                YConnectLogger.debug(TAG, e.message)
                pendingIntentLiveData.postSingleError(
                    FidoRegisterException(FidoRegisterError.NOT_AVAILABLE_ERROR),
                )
                return@launch
            }
            // An exception from the availability check counts as false, so it also ends in
            // NOT_AVAILABLE_ERROR.
            val isAvailable = try {
                fido2ApiClient.isUserVerifyingPlatformAuthenticatorAvailable().await()
            } catch (e: Throwable) {
                YConnectLogger.debug(TAG, e.message)
                false
            }

            if (!isAvailable) {
                pendingIntentLiveData.postSingleError(
                    FidoRegisterException(FidoRegisterError.NOT_AVAILABLE_ERROR),
                )
                return@launch
            }
            // This check comes after the device checks, so a device without an authenticator
            // reports NOT_AVAILABLE_ERROR even when the user is also not logged in.
            if (ckey == null || userId == null) {
                pendingIntentLiveData.postSingleError(
                    FidoRegisterException(FidoRegisterError.NOT_LOGGED_IN_ERROR),
                )
                return@launch
            }

            // The ckey argument is used only here; the options request below receives clientId in
            // its ckey field.
            session = try {
                FidoRepository.fetchSession(ckey, PassportFlowType.REG, redirectUri, userId)
            } catch (e: Throwable) {
                YConnectLogger.debug(TAG, e.message)
                pendingIntentLiveData.postSingleError(
                    FidoRegisterException(FidoRegisterError.FETCH_SESSION_ERROR),
                )
                return@launch
            }

            // The options request is built from the session just stored and clientId, and userId
            // is passed to the repository alongside it.
            val requestAttestationOptionsResult = try {
                FidoRepository.fetchAttestationOptions(
                    AttestationOptionsRequest(session = session ?: "", ckey = clientId),
                    userId,
                )
            } catch (e: Throwable) {
                YConnectLogger.debug(TAG, e.message)
                pendingIntentLiveData.postSingleError(
                    FidoRegisterException(FidoRegisterError.FETCH_ATTESTATION_OPTIONS_ERROR),
                )
                return@launch
            }

            // status code check
            when (requestAttestationOptionsResult.status) {
                // Only this code lets the flow continue. Any other value, including the codes that
                // belong to the result phase, falls through to else and becomes SYSTEM_ERROR.
                PassportStatusCode.CHALLENGE_CREATE_OK.raw -> {
                    // noop
                }
                PassportStatusCode.F_INVALID_COOKIE.raw -> {
                    YConnectLogger.debug(TAG, "invalid cookie")
                    pendingIntentLiveData.postSingleError(
                        FidoRegisterException(FidoRegisterError.INVALID_COOKIE_ERROR),
                    )
                    return@launch
                }
                PassportStatusCode.F_ANTISM_OVER_LIMIT.raw -> {
                    YConnectLogger.debug(TAG, "antism over limit")
                    pendingIntentLiveData.postSingleError(
                        FidoRegisterException(FidoRegisterError.LIMIT_ANTISM_OVER_ERROR),
                    )
                    return@launch
                }
                else -> {
                    pendingIntentLiveData.postSingleError(
                        FidoRegisterException(FidoRegisterError.SYSTEM_ERROR),
                    )
                    return@launch
                }
            }

            // A response that passed the status check can still fail to convert, which is reported
            // separately from a failed fetch.
            val options = try {
                requestAttestationOptionsResult.generateCreationOptions()
            } catch (e: Throwable) {
                YConnectLogger.debug(TAG, e.message)
                pendingIntentLiveData.postSingleError(
                    FidoRegisterException(FidoRegisterError.PARSE_ATTESTATION_OPTIONS_ERROR),
                )
                return@launch
            }

            // The returned PendingIntent is meant to be launched by the caller, whose result code
            // and Intent are then given to register.
            val pendingIntent = try {
                fido2ApiClient.getRegisterPendingIntent(options).await()
            } catch (e: Throwable) {
                YConnectLogger.debug(TAG, e.message)
                pendingIntentLiveData.postSingleError(
                    FidoRegisterException(FidoRegisterError.ISSUE_PENDING_INTENT_ERROR),
                )
                return@launch
            }
            pendingIntentLiveData.postSingleSuccess(pendingIntent)
        }
    }

    /**
     * Register the public key credential as attestation result
     *
     * @param clientId client's FIDO client id
     * @param userId the user's id
     * @param resultCode indicate that the Register is succeed or fail
     * @param data Intent data
     * @see getRegisterPendingIntent
     */
    fun register(clientId: String, userId: String?, resultCode: Int, data: Intent?) {
        // The checks run in a fixed order. A missing userId wins over cancellation, and
        // RESULT_CANCELED is reported before a null Intent is considered.
        viewModelScope.launch {
            registerResultLiveData.postSingleLoading()
            if (userId == null) {
                registerResultLiveData.postSingleError(
                    FidoRegisterException(FidoRegisterError.NOT_LOGGED_IN_ERROR),
                )
                return@launch
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                registerResultLiveData.postSingleError(
                    FidoRegisterException(FidoRegisterError.REGISTER_RESULT_CANCELED),
                )
                return@launch
            }
            if (data == null) {
                registerResultLiveData.postSingleError(
                    FidoRegisterException(FidoRegisterError.SYSTEM_ERROR),
                )
                return@launch
            }
            // Decides from the Intent whether it holds an attestation, an authenticator error, or
            // neither.
            val registerResultType = YJFido.decideAuthenticatorResponseType(data)
            when (registerResultType) {
                AuthenticatorResponseType.RESPONSE -> {
                    // handleSuccessResponse reports every failure by throwing, so any exception, a
                    // FidoRegisterException included, is posted as the error unchanged.
                    runCatching {
                        handleSuccessResponse(clientId, userId, data)
                    }.onSuccess { resultParams ->
                        registerResultLiveData.postSingleSuccess(resultParams)
                    }.onFailure { e ->
                        registerResultLiveData.postSingleError(e)
                    }
                }
                AuthenticatorResponseType.ERROR -> {
                    val registerError = handleErrorResponse(data)
                    // This is the only branch that attaches the stored session to the exception.
                    registerResultLiveData.postSingleError(FidoRegisterException(registerError, session))
                }
                AuthenticatorResponseType.UNDEFINED -> {
                    registerResultLiveData.postSingleError(
                        FidoRegisterException(FidoRegisterError.SYSTEM_ERROR),
                    )
                }
            }
        }
    }

    /**
     * Builds the attestation result from the authenticator's response, using the key id as both id
     * and rawId and the device model as the display name. It returns the response's url as a Uri
     * only for the registration-complete code and throws otherwise.
     */
    private suspend fun handleSuccessResponse(clientId: String, userId: String, data: Intent): Uri {
        val attestationResponse = try {
            YJFido.retrieveAuthenticatorAttestation(data)
        } catch (e: Throwable) {
            // The underlying exception is dropped; callers see only SYSTEM_ERROR.
            throw FidoRegisterException(FidoRegisterError.SYSTEM_ERROR)
        }
        val requestAttestationResultResp = try {
            FidoRepository.requestAttestationResult(
                AttestationResultRequest(
                    credentialInfo = CredentialInfo(
                        id = attestationResponse.keyId,
                        rawId = attestationResponse.keyId,
                        response = CredentialInfoResponse(
                            clientDataJSON = attestationResponse.clientDataJSON,
                            attestationObject = attestationResponse.attestationObject,
                        ),
                    ),
                    dispName = Build.MODEL,
                    ckey = clientId,
                ),
                userId,
            )
        } catch (e: Throwable) {
            // Network or repository failures map to REQUEST_ATTESTATION_RESULT_ERROR, separate
            // from the status-code errors below.
            throw FidoRegisterException(FidoRegisterError.REQUEST_ATTESTATION_RESULT_ERROR)
        }

        // status code check
        return when (requestAttestationResultResp.status) {
            PassportStatusCode.B_BROWSER_REGKEY_OK.raw -> {
                Uri.parse(requestAttestationResultResp.url)
            }
            PassportStatusCode.F_INVALID_COOKIE.raw -> {
                throw FidoRegisterException(FidoRegisterError.INVALID_COOKIE_ERROR)
            }
            PassportStatusCode.B_LIMIT_OVER_REGKEY.raw -> {
                throw FidoRegisterException(FidoRegisterError.LIMIT_OVER_ERROR)
            }
            PassportStatusCode.F_ANTISM_OVER_LIMIT.raw -> {
                throw FidoRegisterException(FidoRegisterError.LIMIT_ANTISM_OVER_ERROR)
            }
            else -> {
                throw FidoRegisterException(FidoRegisterError.SYSTEM_ERROR)
            }
        }
    }

    /**
     * Maps the authenticator's error code to a FidoRegisterError and never throws: a failed
     * extraction also yields SYSTEM_ERROR.
     */
    private fun handleErrorResponse(data: Intent): FidoRegisterError {
        val error = try {
            YJFido.retrieveAuthenticatorError(data)
        } catch (e: Throwable) {
            return FidoRegisterError.SYSTEM_ERROR
        }
        return when (error.errorCode) {
            ErrorCode.NOT_ALLOWED_ERR -> {
                // Under NOT_ALLOWED_ERR, isRegisterCancel separates a user cancel from other
                // refusals.
                if (error.isRegisterCancel()) {
                    FidoRegisterError.REGISTER_CANCEL_ERROR
                } else {
                    FidoRegisterError.REGISTER_NOT_ALLOWED_ERROR
                }
            }
            ErrorCode.CONSTRAINT_ERR -> {
                FidoRegisterError.REGISTER_CONSTRAINT_ERROR
            }
            ErrorCode.TIMEOUT_ERR -> {
                FidoRegisterError.REGISTER_TIMEOUT_ERROR
            }
            ErrorCode.INVALID_STATE_ERR -> {
                FidoRegisterError.REGISTER_INVALID_STATE_ERROR
            }
            ErrorCode.UNKNOWN_ERR -> {
                // UNKNOWN_ERR gets the same cancel test, so a cancel can arrive under either code
                // and both give REGISTER_CANCEL_ERROR.
                if (error.isRegisterCancel()) {
                    FidoRegisterError.REGISTER_CANCEL_ERROR
                } else {
                    FidoRegisterError.UNKNOWN_ERROR
                }
            }
            else -> {
                // Any error code not listed above, such as a security or encoding error, becomes
                // SYSTEM_ERROR.
                FidoRegisterError.SYSTEM_ERROR
            }
        }
    }
}
