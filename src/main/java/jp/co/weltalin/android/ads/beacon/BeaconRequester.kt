/*
 * Sends beacon GET requests off the caller's thread and reports the outcome through the data's
 * listener. request hands runRequest to the SDK thread pool or to a new thread. runRequest can add
 * a cache-busting parameter, then calls sendRequest. It maps an exact 200 status to onSent and
 * every other outcome to onError. sendRequest performs the blocking HTTP exchange and logs I/O
 * failures instead of throwing them.
 */
package jp.co.weltalin.android.ads.beacon

import android.net.Uri
import android.webkit.URLUtil
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.SecureRandom
import java.util.concurrent.RejectedExecutionException
import javax.net.ssl.HttpsURLConnection
import jp.co.weltalin.android.ads.core.AdSdkLog
import jp.co.weltalin.android.ads.core.YJAdSdkThreadPool

internal class BeaconRequester private constructor() {

    /**
     * Any attempt to construct this class throws, so it is used only through its companion
     * functions.
     */
    init {
        throw UnsupportedOperationException("Protected constructor")
    }

    companion object {

        /**
         * Returns at once, and the listener is called later on the worker thread. The pool is used
         * only once it has started. A rejected submit falls back to a dedicated thread, so the
         * beacon is still attempted.
         */
        @JvmStatic
        fun request(data: BeaconRequestData) {
            val runnable = Runnable { runRequest(data) }
            if (YJAdSdkThreadPool.isStarted()) {
                try {
                    YJAdSdkThreadPool.submit(runnable)
                    return
                } catch (e: RejectedExecutionException) {
                    // スレッドプールで実行できない場合は新規スレッドで実行する
                }
            }
            Thread(runnable).start()
        }

        private fun runRequest(data: BeaconRequestData) {
            AdSdkLog.debug("[ START BEACON REQUEST ]")

            val requestUrl =
                if (data.cacheBusterEnabled) {
                    // Appends r set to a random double in [0,1). For example, a URL with query a=1
                    // becomes ...?a=1&r=0.7315..., which makes each request URL distinct for
                    // caches.
                    Uri.parse(data.url).let {
                        it.buildUpon()
                            .appendQueryParameter("r", SecureRandom().nextDouble().toString())
                            .build()
                            .toString()
                    }
                } else {
                    data.url
                }
            val requestData = HttpRequestData(requestUrl, data.header)
            val response = sendRequest(requestData)
            // A null response (blank, malformed or unopenable URL) goes to onError. So does every
            // non-200 code, including -1 when the status could not be read.
            if (response?.statusCode == 200) {
                data.listener?.onSent()
            } else {
                AdSdkLog.warn("beacon request failed")
                data.listener?.onError()
            }
        }

        /**
         * Returns null only when the URL is blank, malformed, or a connection cannot be created.
         * After that point, failures are logged and folded into the returned data as status -1, a
         * null message or a null body.
         */
        private fun sendRequest(requestData: HttpRequestData): HttpResponseData? {
            if (requestData.url.isBlank()) {
                return null
            }
            val url: URL
            try {
                url = URL(requestData.url)
            } catch (e: MalformedURLException) {
                AdSdkLog.error("Invalid request URL : ${requestData.url}")
                AdSdkLog.error(e.toString())
                return null
            }
            val conn: HttpURLConnection
            try {
                // Both branches wrap the connection for Firebase Performance monitoring; the cast
                // follows the scheme that URLUtil reports.
                conn = if (URLUtil.isHttpsUrl(requestData.url)) {
                    FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpsURLConnection
                } else {
                    FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                }
            } catch (e: IOException) {
                AdSdkLog.error("Failed to create connect instance")
                AdSdkLog.error(e.toString())
                return null
            }
            AdSdkLog.debug("[ START HTTP REQUEST ]")
            AdSdkLog.debug("Request URL : ${requestData.url}")
            AdSdkLog.debug("[ HTTP HEADER ]")
            requestData.header?.forEach {
                conn.setRequestProperty(it.key, it.value)
                AdSdkLog.debug(it.key + " : " + it.value)
            }
            conn.requestMethod = "GET"
            // Connect and read timeouts are 20 seconds each, so a hung server can block the worker
            // thread for a long time before the request gives up.
            conn.connectTimeout = 20000
            conn.readTimeout = 20000
            try {
                // A failed connect is only logged here; the status and body reads below then
                // decide what is returned.
                conn.connect()
            } catch (e: IOException) {
                // NOTE: 例外は投げずに握りつぶす
                AdSdkLog.warn("Failed to connect")
                AdSdkLog.warn(e.toString())
            }
            AdSdkLog.debug("[ HTTP RESPONSE ]")
            val statusCode = try {
                conn.responseCode
            } catch (e: IOException) {
                // NOTE: 例外は投げずに握りつぶす
                AdSdkLog.warn("Failed to get status code")
                AdSdkLog.warn(e.toString())
                -1
            }
            AdSdkLog.debug("HTTP Response Code : $statusCode")
            val responseMessage = try {
                conn.responseMessage
            } catch (e: IOException) {
                // NOTE: 例外は投げずに握りつぶす
                AdSdkLog.warn("Failed to get message")
                AdSdkLog.warn(e.toString())
                null
            }
            AdSdkLog.debug("HTTP Response Message : $responseMessage")
            val headers = HashMap<String, String>().apply {
                // The status line appears with a null key and is skipped. For repeated headers,
                // getHeaderField keeps only the last value.
                conn.headerFields.forEach { entry ->
                    entry.key?.also {
                        val value: String = conn.getHeaderField(it)
                        put(it, value)
                    }
                }
            }
            var body: String? = null
            var reader: BufferedReader? = null
            try {
                // For error statuses the input stream throws, so body stays null. Lines are joined
                // without their line breaks.
                reader = BufferedReader(InputStreamReader(conn.inputStream))
                StringBuilder().also { builder ->
                    do {
                        val line = reader.readLine()
                        if (line != null) {
                            builder.append(line)
                        }
                    } while (line != null)
                    body = builder.toString()
                }
            } catch (e: IOException) {
                body = null
                AdSdkLog.warn("Invalid Response Body")
                AdSdkLog.warn(e.toString())
            } finally {
                reader?.also {
                    try {
                        it.close()
                    } catch (e: IOException) {
                        AdSdkLog.warn("Failed to close reader")
                        AdSdkLog.warn(e.toString())
                    }
                }
                // disconnect runs even when reading fails, which releases the connection before
                // the response data is returned.
                conn.disconnect()
            }
            return HttpResponseData(
                statusCode = statusCode,
                message = responseMessage,
                header = headers,
                body = body
            )
        }
    }
}
