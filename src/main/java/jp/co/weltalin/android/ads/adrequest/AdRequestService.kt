/*
 * Turns an AdRequestServiceParameter into one HTTP GET to the ad end point and hands back the raw
 * response. request builds the headers with RequestHeaderBuilder and the URL with buildUrl. send
 * then opens the connection, reports onRequest and onResponse to the parameter's listener around
 * the exchange, and collects the status, message, headers and body. executeAsync runs a task on
 * the shared pool or on a fresh thread. cookies later pulls the B, A, Y and T values out of a
 * response's Set-Cookie headers.
 */
package jp.co.weltalin.android.ads.adrequest

import jp.co.weltalin.android.ads.core.AdSdkLog
import jp.co.weltalin.android.ads.core.YJAdSdkThreadPool
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.RejectedExecutionException

/**
 * 広告サーバへのリクエスト処理
 *
 * Builds the ad request (query from ParamEncoder, headers from RequestHeaderBuilder), sends it with
 * GET and returns the raw response. The work runs off the main thread.
 */
internal class AdRequestService(private val sdkVersionName: String?) {

    /**
     * Runs the task on the shared pool when it is started, otherwise on a new thread.
     */
    fun executeAsync(task: AdRequestServiceExecutorTask, parameter: AdRequestServiceParameter): Future<*> {
        // The FutureTask gives one Future to return whichever way the task runs, and it keeps
        // exceptions from task.execute inside that Future.
        val future = FutureTask<Unit> { task.execute(parameter) }
        if (YJAdSdkThreadPool.isStarted()) {
            try {
                // If the pool refuses the task, the empty catch falls through to a new thread, so
                // the request still runs.
                YJAdSdkThreadPool.submit(future)
                return future
            } catch (e: RejectedExecutionException) {
                // スレッドプールで実行できない場合は新規スレッドで実行する
            }
        }
        Thread(future).start()
        return future
    }

    fun buildUrl(parameter: AdRequestServiceParameter): String {
        val encoder = ParamEncoder()
        val builder = StringBuilder(parameter.endPoint)
        builder.append(if (parameter.endPoint.contains('?')) '&' else '?')
        encoder.appendParam(builder, encoder.formatParam(PARAM_ADUNIT_ID, parameter.adUnitId))
        // adunit_id always comes first, so each optional parameter after it is preceded by '&'.
        parameter.bucketId?.let {
            encoder.appendParam(builder.append('&'), encoder.formatParam(PARAM_BUCKET_ID, it))
        }
        // -1 means no theme. Any other value, such as 2, is sent as theme=2.
        if (parameter.themeType != -1) {
            encoder.appendParam(builder.append('&'), encoder.formatParam(PARAM_THEME, parameter.themeType.toString()))
        }
        // Custom parameters follow the fixed ones, in the map's iteration order, with their keys
        // as given.
        parameter.customParameter?.forEach { (key, value) ->
            encoder.appendParam(builder.append('&'), encoder.formatParam(key, value))
        }
        return builder.toString()
    }

    /**
     * Returns null when no connection could be made; otherwise the status (-1 when unreadable),
     * headers and body.
     */
    fun request(parameter: AdRequestServiceParameter): HttpResponseData? {
        // The constructor's version name wins. The parameter's version name is used only when the
        // constructor got null.
        val headers = RequestHeaderBuilder().buildHeaders(parameter.context, parameter.accessToken,
            sdkVersionName ?: parameter.sdkVersionName, parameter.ifaFromService, parameter.limitTrackingFromService)
        return send(HttpRequestData(buildUrl(parameter), headers, parameter.listener))
    }

    private fun send(requestData: HttpRequestData): HttpResponseData? {
        val conn: HttpURLConnection
        val url: URL
        try {
            // A malformed URL (MalformedURLException is an IOException) or a failed open returns
            // null before onRequest or onResponse is called.
            url = URL(requestData.url)
            conn = url.openConnection() as HttpURLConnection
        } catch (e: IOException) {
            AdSdkLog.error("Failed to create connect instance : $e")
            return null
        }
        AdSdkLog.debug("Request URL : ${requestData.url}")
        requestData.header.forEach { conn.setRequestProperty(it.key, it.value) }
        conn.requestMethod = "GET"
        conn.connectTimeout = 20000
        conn.readTimeout = 20000
        // onRequest fires after the connection is configured but before responseCode, and
        // responseCode is the call that actually sends the request.
        requestData.listener?.onRequest(url)
        try {
            // A failed status read gives -1 instead of aborting, so the headers and any body are
            // still collected.
            val statusCode = try {
                conn.responseCode
            } catch (e: IOException) {
                AdSdkLog.warn("Failed to get status code : $e")
                -1
            }
            val message = try {
                conn.responseMessage
            } catch (e: IOException) {
                null
            }
            // Repeated headers such as Set-Cookie keep every value, one a line.
            val header = HashMap<String, String>()
            // HttpURLConnection lists the status line under a null key, and that entry is skipped
            // here.
            conn.headerFields.forEach { (key, values) ->
                if (key != null) header[key] = values.joinToString("\n")
            }
            // Only a 2xx status reads inputStream. Other statuses read errorStream, which can be
            // null, and a null stream gives a null body.
            val body = try {
                (if (statusCode in 200..299) conn.inputStream else conn.errorStream)
                    ?.bufferedReader()?.use { it.readText() }
            } catch (e: IOException) {
                AdSdkLog.warn("Invalid Response Body : $e")
                null
            }
            return HttpResponseData(statusCode, message, header, body)
        } finally {
            // Runs on every path once the connection exists, so onResponse follows onRequest even
            // when reading failed.
            conn.disconnect()
            requestData.listener?.onResponse()
        }
    }

    /**
     * B, A, Y and T cookie values from the response's Set-Cookie headers.
     */
    fun cookies(response: HttpResponseData): Map<String, String> {
        val result = HashMap<String, String>()
        // Matches the header name case-insensitively, splits the joined values back into single
        // cookies, and keeps only the part before the first ';'.
        response.header.entries.filter { it.key.equals("Set-Cookie", ignoreCase = true) }
            .flatMap { it.value.split("\n") }
            .forEach { cookie ->
                val pair = cookie.substringBefore(';').split('=', limit = 2)
                // Example: "B=abc=def; path=/" becomes "B=abc=def", then splits with limit 2 into
                // "B" and "abc=def", which is kept under B. A later cookie with the same name
                // overwrites the earlier one.
                if (pair.size == 2 && pair[0].trim() in COOKIE_NAMES) {
                    result[pair[0].trim()] = pair[1].trim()
                }
            }
        return result
    }

    companion object {
        private const val PARAM_ADUNIT_ID = "adunit_id"
        private const val PARAM_BUCKET_ID = "bucket_id"
        private const val PARAM_THEME = "theme"
        private val COOKIE_NAMES = setOf("B", "A", "Y", "T")
    }
}
