/*
 * Runs two FIDO availability checks from FidoUtil inside viewModelScope and publishes each Boolean
 * outcome through its own LiveData pair, so a screen calls a check method and observes the
 * matching read-only status field. The coroutines are cancelled when the view model is cleared,
 * and the two checks share no state.
 */
package jp.co.weltalin.yconnect.sso

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import jp.co.weltalin.yconnect.YCEvent
import jp.co.weltalin.yconnect.YCResult
import jp.co.weltalin.yconnect.postSingleSuccess
import jp.co.weltalin.yconnect.sso.fido.FidoUtil

import kotlinx.coroutines.launch

class IssueRefreshTokenViewModel(app: Application): AndroidViewModel(app) {

    /**
     * The writable side stays private, and observers use the internal read-only alias on the next
     * line. Each value is a YCEvent holding a YCResult.
     */
    private val shouldDisplayFidoPromotion: MutableLiveData<YCEvent<YCResult<Boolean>>> = MutableLiveData()
    internal val shouldDisplayFidoPromotionStatus: LiveData<YCEvent<YCResult<Boolean>>> = shouldDisplayFidoPromotion

    private val mayFidoForVerifyAvailable: MutableLiveData<YCEvent<YCResult<Boolean>>> = MutableLiveData()
    internal val mayFidoForVerifyAvailableStatus: LiveData<YCEvent<YCResult<Boolean>>> = mayFidoForVerifyAvailable

    fun mayVerifyForFidoAvailable(context: Context){
        // Each call launches a separate coroutine, so repeated calls each deliver their own result
        // to the status field.
        viewModelScope.launch {
            val result = FidoUtil.mayVerifyAvailable(context)
            mayFidoForVerifyAvailable.postSingleSuccess(result)
        }
    }

    fun shouldDisPlayFidoPromotion(context: Context) {
        viewModelScope.launch {
            val result = FidoUtil.shouldDisplayPromotion(context)
            shouldDisplayFidoPromotion.postSingleSuccess(result)
        }
    }
}
