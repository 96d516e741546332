/*
 * Continues an authorization from a session to obtain a service URL and reports progress through
 * one LiveData stream. fetchServiceUrl runs on viewModelScope and posts loading, then either the
 * URL or a FidoPromotionException; fetchServiceUrlStatus exposes that same backing MutableLiveData
 * to observers.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import jp.co.weltalin.yconnect.YCEvent
import jp.co.weltalin.yconnect.YCResult
import jp.co.weltalin.yconnect.core.util.YConnectLogger
import jp.co.weltalin.yconnect.postSingleError
import jp.co.weltalin.yconnect.postSingleLoading
import jp.co.weltalin.yconnect.postSingleSuccess

import kotlinx.coroutines.launch

/**
 * ViewModel class for FIDO promotions
 */
class FidoPromotionViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Common callback for each method
     */
    private val _status: MutableLiveData<YCEvent<YCResult<String>>> = MutableLiveData()

    /**
     * Common callback (only one acquisition is accepted)
     */
    private val status: LiveData<YCEvent<YCResult<String>>> = _status

    /**
     * Get a callback to continue the service URL.
     */
    internal val fetchServiceUrlStatus: LiveData<YCEvent<YCResult<String>>>
        get() = status

    /**
     * Continuing the service URL
     */
    fun fetchServiceUrl(session: String, state: String, scheme: String, baseUrl: String?) {
        viewModelScope.launch {
            // Loading is posted before the repository call, so observers see it ahead of any
            // result.
            _status.postSingleLoading()
            // Any exception thrown by the repository call lands in onFailure instead of
            // propagating out of the coroutine.
            runCatching {
                FidoRepository.continueAuthorizationFromSession(session, state, scheme, baseUrl)
            }.onSuccess {
                // A null serviceUrl is reported as success with an empty string, not as an error.
                _status.postSingleSuccess(it.serviceUrl ?: "")
            }.onFailure { e ->
                YConnectLogger.error(TAG, e.message)
                // The cause is only logged; observers receive the fixed FETCH_SERVICE_URL_ERROR
                // code.
                _status.postSingleError(FidoPromotionException(FidoPromotionError.FETCH_SERVICE_URL_ERROR))
            }
        }
    }

    companion object {
        private val TAG: String = FidoPromotionViewModel::class.java.simpleName
    }
}
