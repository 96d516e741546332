/*
 * Decides whether on-device user verification can be used and whether to promote it, and records
 * the times that drive that promotion. mayVerifyAvailable and shouldDisplayPromotion both suspend
 * while awaiting a Play services availability task, and they treat a thrown failure as "not
 * available". shouldDisplayPromotion reads the stored log for the logged-in yid. It compares the
 * log's lastFailureTime and lastPromotionTime, which are counted in YConnectClock seconds, with
 * the configured display interval. updateAndShareFidoLog writes those fields, stores the log and
 * then passes it on through SaveSharedData together with the stored tokens.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.content.Context

import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.util.YConnectClock
import jp.co.weltalin.yconnect.core.util.YConnectLogger
import jp.co.weltalin.yconnect.data.DataManager
import jp.co.weltalin.yconnect.data.storage.FidoLogList
import jp.co.weltalin.yconnect.data.util.CookieUtil
import jp.co.weltalin.yconnect.sdk.SharedData
import jp.co.weltalin.yconnect.sso.aidl.SaveSharedData
import jp.co.weltalin.yconnect.sso.aidl.SaveSharedDataListener

import kotlinx.coroutines.tasks.await

internal object FidoUtil {

    /**
     * Returns true only when all of these hold: the platform authenticator reports itself
     * available, isLogin is true, an ID token is stored and the cookie is present.
     */
    suspend fun mayVerifyAvailable(context: Context): Boolean {
        val loginManager = YJLoginManager.getInstance()
        val apiClient = YJFido.createFido2ApiClient(context)

        // This is checked before login state. A failed Play services task counts as not
        // available.
        val available = try {
            apiClient.isUserVerifyingPlatformAuthenticatorAvailable().await()
        } catch (e: Throwable) {
            false
        }
        if (!available) {
            YConnectLogger.debug(TAG, "[isVerifyAvailable] authenticator not available ")
            return false
        }
        // A missing ID token or cookie counts as "not logged in" even when isLogin is true.
        if (!YJLoginManager.isLogin(context)
            || loginManager.loadIdToken(context) == null
            || CookieUtil.getYahooCookie(context) == null
        ) {
            YConnectLogger.debug(TAG, "[isVerifyAvailable] not login")
            return false
        }

        return true
    }

    /**
     * Checks run from cheapest to most specific: the option flag, then the authenticator, then
     * login, then the stored log. The first failed check returns false, so a disabled option never
     * starts the Play services query.
     */
    suspend fun shouldDisplayPromotion(context: Context): Boolean {
        val loginManager = YJLoginManager.getInstance()

        if (!loginManager.localAuthenticationPromotionOptions.promotionEnabled) {
            YConnectLogger.debug(TAG, "[isPromotionTarget] unable promotion.")
            return false
        }

        val apiClient = YJFido.createFido2ApiClient(context)
        val authenticatorAvailable = try {
            apiClient.isUserVerifyingPlatformAuthenticatorAvailable().await()
        } catch (e: Throwable) {
            false
        }
        if (!authenticatorAvailable) {
            YConnectLogger.debug(TAG, "[isPromotionTarget] authenticator not available.")
            return false
        }

        val yid = loginManager.loadYid(context)
        if (!YJLoginManager.isLogin(context) || yid == null) {
            YConnectLogger.debug(TAG, "[isPromotionTarget] not login.")
            return false
        }

        val dataManager = DataManager.getInstance()

        // 利用ログが残っていない場合は常に推奨対象とする。
        val log = dataManager.loadFidoLog(context, yid)
        if (log == null) {
            YConnectLogger.debug(TAG, "[isPromotionTarget] promotion target. never used fido.")
            return true
        }

        // A failure time of 0 counts as "never failed".
        val lastFailureTime = log.lastFailureTime
        // 認証失敗したことがまだないのであれば常に推奨対象外とする。
        if (lastFailureTime == 0L) {
            YConnectLogger.debug(TAG, "[isPromotionTarget] lastFailureTime is 0.")
            return false
        }

        // 認証失敗した場合は、推奨を出す間隔を考慮して認証失敗推奨の対象かどうかを
        // 判断する。
        val now = YConnectClock.nowSeconds()
        // A zero or negative configured interval is treated as 0. Once a failure is recorded, the
        // promotion is then due as soon as now reaches lastPromotionTime.
        var displayInterval = 0L
        if (loginManager.localAuthenticationPromotionOptions.displayInterval > 0L) {
            displayInterval = loginManager.localAuthenticationPromotionOptions.displayInterval
        }
        // Example: lastPromotionTime 1000 and interval 3600 give 4600. At now 4000 the result is
        // false. At now 4600 it is true, because only now < 4600 blocks it.
        val nextPromotionTime = (log.lastPromotionTime + displayInterval)
        return if (now < nextPromotionTime) {
            YConnectLogger.debug(
                TAG,
                "[isPromotionTarget] now:$now next promotion time:$nextPromotionTime.",
            )
            false
        } else {
            YConnectLogger.debug(TAG,
                "[isPromotionTarget] promotion target. next promotion time is satisfied.",
            )
            true
        }
    }

    /**
     * Each time argument overwrites its log field only when it is non-null. When both are null the
     * method returns at once, without reading or writing storage.
     */
    fun updateAndShareFidoLog(
        applicationContext: Context,
        lastFailureTime: Long?=null,
        lastPromotionTime: Long?=null,
    ){
        if (lastFailureTime == null && lastPromotionTime == null) {
            return
        }

        val dataManager = DataManager.getInstance()
        // With no logged-in yid, nothing is stored or shared.
        val yid = dataManager.loadLoginYID(applicationContext)
        if (yid != null) {
            val baseLog = dataManager.loadFidoLog(applicationContext, yid)
            val now = YConnectClock.nowSeconds()
            // When no log is stored yet, the log starts with both constructor times set to the
            // current seconds, and then the given values are applied.
            val log = baseLog?.copy() ?: FidoLogList.FidoLog(now, now)
            if (lastFailureTime != null) {
                log.lastFailureTime = lastFailureTime
            }
            if (lastPromotionTime != null) {
                log.lastPromotionTime = lastPromotionTime
            }
            // The log is stored locally before sharing begins. The listener only logs, so the
            // outcome of sharing does not change what is stored.
            dataManager.updateFidoLog(applicationContext, yid, log)

            // The shared record carries the currently stored V1 and V2 ID tokens and the snonce,
            // along with the log in its toString form.
            val data = SharedData(
                dataManager.loadV1SharedIdToken(applicationContext),
                dataManager.loadSharedSnonce(applicationContext),
                dataManager.loadV2SharedIdToken(applicationContext),
                log.toString(),
            )

            val saveSharedData = SaveSharedData(applicationContext)
            saveSharedData.perform(data, object : SaveSharedDataListener {
                override fun onFinishedSavedSharedData() {
                    YConnectLogger.debug(TAG,"[updateAndShareFidoLog] updated:$log")
                }
            })
        }
    }

    private val TAG = FidoUtil::class.java.simpleName
}
