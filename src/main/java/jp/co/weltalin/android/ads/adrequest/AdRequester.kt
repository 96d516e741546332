/*
 * Sends an ad request on the main thread. request either runs the task at once or posts it to the
 * main looper. The task picks an endpoint and passes every request field to an AdRequestService
 * for asynchronous execution. The returned Future is stored in pendingRequests keyed by ad unit
 * id, so a later request for the same unit replaces the earlier entry. An IOException while
 * starting the request goes to the listener as an SDK error instead of propagating.
 */
package jp.co.weltalin.android.ads.adrequest

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.Future

/**
 * 広告リクエスト処理
 * メインスレッドで処理する
 */
internal class AdRequester (){

    /**
     * 実行待ちのリクエストマップ
     */
    private var pendingRequests: MutableMap<String?, Future<*>>? = HashMap()

    /**
     * 広告リクエストを行う
     * @param requestData AdRequestData
     */
    fun request(requestData: AdRequestData) {
            // The caller's thread is compared with the thread of the context's main looper; on
            // that thread the task runs synchronously before request returns.
            if (Thread.currentThread() == requestData.context.mainLooper.thread) {
                requestFromMainThread(requestData).run()
            }else{
                // From any other thread the same Runnable is posted to the main looper, so request
                // returns before the ad request starts.
                val handler=Handler(Looper.getMainLooper())
                handler.post(requestFromMainThread(requestData))
            }
    }

    private fun requestFromMainThread(requestData: AdRequestData): Runnable {
        // A non-null targetEndPoint always wins; only when it is null does isDebug choose the
        // staging or the production endpoint.
        return Runnable {
            // for debug
            val adRequestEndPoint= requestData.targetEndPoint?:
            if (requestData.isDebug) AdConstant.END_POINT_STAGING else AdConstant.END_POINT
            requestAdAsync(
                requestData.listener,
                adRequestEndPoint,
                requestData.accessToken,
                requestData.sdkVersionName,
                requestData.adUnitId,
                requestData.bucketId,
                requestData.customParameter,
                requestData.themeType,
                requestData.context,
                requestData.ifaFromService,
                requestData.optoutFromService)
        }
    }

    private fun requestAdAsync(
        listener: AdRequestListener?,
        endPoint: String,
        accessToken: String?,
        sdkVersionName: String?,
        adUnitId: String,
        bucketId: String?,
        customParameter: Map<String, String>?,
        themeType: Int,
        context: Context,
        ifaFromService: String?,
        limitTrackingFromService: Boolean?
    ) {
        try {
            // put runs only after executeAsync returns, so if it throws IOException nothing is
            // stored; if pendingRequests is null, the Future is not kept at all.
            AdRequestService(sdkVersionName).let { service ->
                pendingRequests?.put(adUnitId,
                    service.executeAsync(
                        AdRequestServiceExecutorTask(service),
                        AdRequestServiceParameter(
                            listener,
                            endPoint,
                            accessToken,
                            sdkVersionName,
                            adUnitId,
                            bucketId,
                            customParameter,
                            themeType,
                            context,
                            ifaFromService,
                            limitTrackingFromService
                        )
                    )
                )
            }
        } catch (e: IOException) {
            Log.e(javaClass.simpleName, "Request failed.", e)
            // The listener gets the SDK-error HTTP status, the UNKNOWN response code and the
            // exception message; a null listener is skipped.
            listener?.onFailed(AdBSC.HTTP_STATUS_SDK_ERROR.code, AdBSC.UNKNOWN.code, e.message)
        }
    }
}
