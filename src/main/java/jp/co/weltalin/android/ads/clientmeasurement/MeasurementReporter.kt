/*
 * Times the phases of one ad request, collects request, response and ad details, and posts them
 * together as one JSON log. Callers pair markStart and markEnd for each LatencyItem, which store
 * wall-clock milliseconds in the shared latencyData, and they also fill requestInfo, responseInfo
 * and adInfo. send hands a task to YJAdSdkThreadPool, or to a worker thread when the pool is not
 * started or rejects the task. The task reads the three info fields and latencyData when it runs,
 * not when send is called. Nothing is posted if any info field is null or the log URL is null or
 * empty.
 */
package jp.co.weltalin.android.ads.clientmeasurement

import android.content.Context
import android.os.Build
import androidx.annotation.VisibleForTesting
import jp.co.weltalin.android.ads.adrequest.VideoAdSdkVersion
import jp.co.weltalin.android.ads.core.AdSdkLog
import jp.co.weltalin.android.ads.core.YJAdSdkThreadPool
import jp.co.weltalin.android.ads.sharedlib.util.ThreadUtil
import jp.co.weltalin.android.ads.sharedlib.util.httprequest.HttpRequester
import jp.co.weltalin.android.ads.sharedlib.util.httprequest.Method
import java.util.concurrent.RejectedExecutionException
import org.json.JSONArray
import org.json.JSONObject

/**
 * クライアント計測時間ログ送信管理する
 *
 * クライアント計測時間の測定とログ送信を管理する
 *
 * @property context Context
 */
class MeasurementReporter(val context: Context) {

    companion object

    /**
     * リクエスト情報
     */
    var requestInfo: RequestInfoData? = null

    /**
     * レスポンス情報
     */
    var responseInfo: ResponseInfoData? = null

    /**
     * 広告情報
     */
    var adInfo: AdInfoData? = null

    /**
     * レイテンシー測定情報
     */
    internal val latencyData = LatencyData()

    /**
     * レイテンシーの開始時刻をログする
     *
     * @param item レイテンシー項目
     */
    fun markStart(item: LatencyItem) {
        // Example: markStart at 1000 and again at 1500 keeps 1000, so a markEnd at 1800 yields
        // 800.
        if (latencyData.getStartTime(item) != null) {
            // 初回のみ（一度のみ更新可能。例外無し）
            return
        }

        latencyData.setStartTime(item, System.currentTimeMillis())
    }

    /**
     * レイテンシーの終了時刻をログする
     * 終了時刻をログするタイミングで、latencyを算出を行う
     *
     * @param item レイテンシー項目
     */
    fun markEnd(item: LatencyItem) {
        val startTime = latencyData.getStartTime(item)
         // With no start there is no baseline, so the item's latency stays null and the payload
         // reports it as -1.
         if (startTime == null) {
             // markStartが呼ばれてない場合は測定不可能なので何もしない。
             return
         }

        if (latencyData.getLatency(item) != null) {
            // latencyは複数回セットしない想定なので、セット済みの場合は何もしない。（例外無し）
            return
        }

        // This is a difference in milliseconds; for example, a start of 1000 and an end of 1250
        // give 250.
        val latency = (System.currentTimeMillis() - startTime)
        latencyData.setLatency(item, latency)
    }

    /**
     * クライアント計測時間をサーバーへ送信する
     */
    fun send() {

        // The lambda reads this reporter's fields when it runs, so values assigned after send but
        // before the task executes are still included.
        val task = Runnable {

            // Copying each var into a local allows the null checks to smart-cast, and it fixes one
            // value for the rest of the task.
            val request = requestInfo
            val response = responseInfo
            val ad = adInfo
            if (request == null || response == null || ad == null) {
                // 未計測の項目が存在…計測自体が終了していないためログ送信しない
                return@Runnable
            }

            if (response.latencyLogUrl.isNullOrEmpty()) {
                // 送信先URLない…ログ送信しない
                return@Runnable
            }

            // payload
            val payload = buildPayload(latencyData, request, response, ad)

            // header
            val headers = HashMap<String, String>()
            headers["Content-Type"] = "application/json"

            // HTTPリクエスト
            val responseData = HttpRequester.request(
                context,
                Method.POST,
                response.latencyLogUrl as String,
                headers,
                payload
            )
            // A failed request is only logged, and it is not retried here.
            if (responseData == null) {
                AdSdkLog.error("Failed to HTTP Request")
                return@Runnable
            }

            // Any status code, including an error status, ends the task after this debug log.
            AdSdkLog.debug("HTTP status code is ${responseData.statusCode}")
        }

        if (YJAdSdkThreadPool.isStarted()) {
            try {
                // 非同期でサーバーへ送信
                YJAdSdkThreadPool.submit(task)
            } catch (ex: RejectedExecutionException) {
                // スレッドプールが例外でスローした場合、ワーカースレッドで送信
                ThreadUtil.execOnWorker(task)
            }
        } else {
            // スレッドプールが開始されていない場合、ワーカースレッドで送信
            ThreadUtil.execOnWorker(task)
        }
    }


    /**
     * クライアント計測時間のpayloadを構築する
     */
    @VisibleForTesting
    internal fun buildPayload(
        latencyData: LatencyData,
        requestInfoData: RequestInfoData,
        responseInfoData: ResponseInfoData,
        adInfoData: AdInfoData
    ): String {

        //payloadのmetaデータ生成
        val meta = JSONObject().apply {
            // Missing optional values are written as "" for text and -1 for numbers instead of
            // being left out.
            put("app_adsdk_version", "8.17.0")
            put("app_vadsdk_version", VideoAdSdkVersion.get())
            put("app_id", context.packageName)
            put("app_version", context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "")
            put("device_os", "Android")
            put("device_os_version", Build.VERSION.RELEASE)
            put("device_name", Build.MODEL)
            put("device_network", NetworkTypeUtil.getNetworkType(context) ?: "")
            put("adrequest_adunit_id", requestInfoData.adUnitId ?: "")
            put("adrequest_url_host", requestInfoData.urlHost ?: "")
            put("adrequest_is_test", requestInfoData.isTest)
            put("adresponse_request_id", responseInfoData.requestId ?: "")
            put("adresponse_adtype", responseInfoData.adtype ?: "")
            put("adresponse_ad_num", responseInfoData.adNum)
            put("adresponse_response_code", responseInfoData.responseCode ?: -1)
            put("ad_design_code", adInfoData.designCode ?: "")
            // Each duration is narrowed to Int. An item without both markStart and markEnd becomes
            // -1; for example, a 42 ms pre-processing time is sent as 42.
            put("latency_pre_processing_time", latencyData.getLatency(LatencyItem.PRE_PROCESSING_TIME)?.toInt() ?: -1)
            put("latency_response_time", latencyData.getLatency(LatencyItem.RESPONSE_TIME)?.toInt() ?: -1)
            put("latency_post_processing_time", latencyData.getLatency(LatencyItem.POST_PROCESSING_TIME)?.toInt() ?: -1)
            put("latency_total_time", latencyData.getLatency(LatencyItem.TOTAL_TIME)?.toInt() ?: -1)
        }

        // 送信データ
        val root = JSONObject().apply {
            // rキー
            val item1 = JSONObject().apply {
                // The meta object becomes the data of the only record in the "r" array, and that
                // record is tagged with fixed "p" and "d" values.
                put("p", "appadsdk")
                put("d", "client_measurement")
                put("data", meta)
            }
            put("r", JSONArray().apply {
                put(item1)
            })
            // tkキー
            put("tk", "TK_TOKEN_PLACEHOLDER")
        }

        // Returns one JSON string, which send posts as the request body.
        return root.toString()
    }
}
