/*
 * Performs the account switch off the main thread and publishes its progress as LiveData events.
 * switch queues work that posts Loading, then gathers the stored ID token, shared snonce and
 * client settings into a SloginUtil. It then calls switchAnotherAccount, which sends the slogin
 * request, maps failures to SwitchAccountError values and, on success, saves the new login YID and
 * overwrites the stored cookies. Any exception ends as an error post; otherwise Success is posted.
 * onCleared shuts the executor down.
 */
package jp.co.weltalin.yconnect.sso

import android.app.Application
import androidx.annotation.WorkerThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import jp.co.weltalin.yconnect.YCEvent
import jp.co.weltalin.yconnect.YCResult
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject
import jp.co.weltalin.yconnect.data.DataManager
import jp.co.weltalin.yconnect.data.util.CookieUtil
import jp.co.weltalin.yconnect.postSingleError
import jp.co.weltalin.yconnect.postSingleLoading
import jp.co.weltalin.yconnect.postSingleSuccess
import jp.co.weltalin.yconnect.sso.api.slogin.SloginUtil

internal class SwitchAccountViewModel(app: Application) : AndroidViewModel(app) {

    private val mutableResult: MutableLiveData<YCEvent<YCResult<Unit>>> = MutableLiveData()

    internal val result: LiveData<YCEvent<YCResult<Unit>>> = mutableResult

    /**
     * With a single thread, overlapping calls to switch run one at a time in the order they were
     * submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private val dataManager: DataManager = DataManager.getInstance()

    private val loginManager: YJLoginManager = YJLoginManager.getInstance()

    /**
     * アカウントを切り替えます。[result]で処理結果を監視できます。
     *
     * @param yid YID
     */
    fun switch(yid: String?) {
        executor.execute {
            mutableResult.postSingleLoading()
            try {
                // YIDがnullもしくは空文字、空白の場合はここで処理を中断
                if (yid.isNullOrBlank()) {
                    throw Exception("yid is null or empty or consists solely of whitespace characters")
                }
                // A missing token or snonce aborts with a plain Exception, so the activity logs it
                // but reports no SwitchAccountError.
                val idToken = dataManager.loadIdTokenString(getApplication(), yid) ?: throw Exception("IdToken is null")
                val snonce = dataManager.loadSharedSnonce(getApplication()) ?: throw Exception("snonce is null")
                val customUriScheme = loginManager.customUriScheme
                val clientId = loginManager.clientId ?: throw Exception("ClientId is null")
                val version = YJLoginManager.getVersion()
                val idTokenVersion = IdTokenObject(idToken).idTokenVersion
                val sloginUtil = SloginUtil(idToken, snonce, "suggest", customUriScheme, clientId, version, SSOLoginTypeDetail.SWITCH_ACCOUNT, idTokenVersion)
                // SloginAPIを叩いて切り替えを行う
                switchAnotherAccount(yid, sloginUtil)
                mutableResult.postSingleSuccess(Unit)
            } catch (e: Exception) {
                mutableResult.postSingleError(e)
            }
        }
    }

    @WorkerThread
    @Throws(SwitchAccountException::class)
    private fun switchAnotherAccount(yid: String, sloginUtil: SloginUtil) {
        // Only IOException is turned into NETWORK_ERROR; any other exception reaches the catch in
        // switch unchanged.
        val response = try {
            sloginUtil.requestSlogin()
        } catch (e: IOException) {
            throw SwitchAccountException(SwitchAccountError.NETWORK_ERROR)
        }
        if (response.isNullOrEmpty()) {
            // レスポンスをフェッチできなかったときはサーバーエラー
            throw SwitchAccountException(SwitchAccountError.SYSTEM_SERVER_ERROR)
        }
        if (sloginUtil.isSloginError(response)) {
            // sloginにしっぱいしたとき
            val errorCode = sloginUtil.getErrorCode(response)
            // The code is compared as a number. For example, "10500" gives NEED_RELOGIN_ERROR,
            // while "11000" or a missing code gives SYSTEM_SERVER_ERROR. A non-numeric code makes
            // toInt throw NumberFormatException, which switch posts as a plain error.
            if (errorCode != null && errorCode.toInt() < 11000) {
                // 11000未満 再ログインが必要なエラー
                throw SwitchAccountException(SwitchAccountError.NEED_RELOGIN_ERROR)
            }
            // それ以外はサーバーエラー
            throw SwitchAccountException(SwitchAccountError.SYSTEM_SERVER_ERROR)
        }
        // The current cookies are passed along with the slogin response to obtain the new cookies.
        val oldCookies = CookieUtil.getYahooCookie(getApplication())
        val cookies = try {
            sloginUtil.getCookieFromRelogin(response, oldCookies)
        } catch (e: IOException) {
            throw SwitchAccountException(SwitchAccountError.NETWORK_ERROR)
        }
        if (cookies.isNullOrEmpty()) {
            // cookieが返されない場合はサーバーエラー
            throw SwitchAccountException(SwitchAccountError.SYSTEM_SERVER_ERROR)
        }
        // 切り替え成功したのでloginYIDを更新してCookieも上書きする
        DataManager.getInstance().saveLoginYID(getApplication(), yid)
        CookieUtil.setYahooRawCookie(getApplication(), cookies)
    }

    override fun onCleared() {
        super.onCleared()
        // shutdown lets an already queued switch finish but accepts no new tasks.
        executor.shutdown()
    }

    companion object {
        const val TAG = "SwitchAccountViewModel"
    }
}
