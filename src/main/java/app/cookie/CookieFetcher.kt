/*
 * Sends one A-Cookie lookup as a blocking HTTP GET, turns the JSON reply into an ACookieResponse
 * and reports the outcome to a CookieCallback. sendRequestAndDeliver has RequestSender build
 * headers from its arguments and from the app and device, then reads the body field by field
 * through ResponseParser. The callback is chosen from both the HTTP status and the response_code
 * inside the body. Every request shares the companion's single OkHttpClient, and setting the
 * companion's baseUrl redirects all later requests.
 */
package app.cookie

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.webkit.WebSettings
import androidx.annotation.WorkerThread
import app.cookie2.ACookieError
import app.cookie2.ACookieResponse
import app.cookie2.AcookieRequester
import app.cookie2.CookieCallback
import app.cookie2.DebugLog
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * リクエストを送出して結果を受け取るHTTP Client実装
 */
class CookieFetcher : AcookieRequester {
    /**
     * 指定したパラメータを元にリクエストを送出して結果をコールバックする
     *
     * @param context Contextオブジェクト
     * @param acookie A-CookieヘッダーにセットするA-Cookie値
     * @param preId X-YahooJ-A-Cookie-Pre-IDヘッダーにセットするA-CookieのPre-ID値
     * @param gaid X-Ysma-IfaヘッダーにセットするGoogle Advertising ID
     * @param optOut X-Ysma-OptoutヘッダーにセットするOptOutフラグ
     * @param accessToken AuthorizationヘッダーにセットするAccess Token
     * @param type リクエストパラメータ typeにセットする値
     * @param priority リクエストパラメータ priorityにセットする値
     * @param sandbox テスト用ホストにリクエストする場合true
     * @param lookup sandbox時にAccess Tokenを使わずlookupする場合true
     * @param listener コールバック先
     */
    @WorkerThread
    override fun sendRequestAndDeliver(context: Context, acookie: String?, preId: String?, gaid: String, optOut: Boolean, accessToken: String?, type: Int, priority: Int, sandbox: Boolean, lookup: Boolean, listener: CookieCallback) {
        // Both helpers keep no state of their own, so creating them on every call has no effect on
        // other calls.
        val client = RequestSender()
        val responseParser = ResponseParser()
        if (DebugLog.enabled) {
            Log.d("YJACookieLibrary", "A-Cookie request.")
        }
        // Stays null if executeRequest throws for any reason, such as a malformed baseUrl, an I/O
        // error or a timeout. That leads to the final branch, where both codes are -1.
        var response: Response? = null
        try {
            // リクエストを送出してレスポンスを受け取る
            response = client.executeRequest(context, acookie, preId, gaid, optOut, accessToken, type, priority, sandbox, lookup);
        } catch (e: Exception) {
        }
        if (response != null) {
            val httpResponseStatusLogEntry = StringBuilder()
                    .append("httpCode=")
                    .append(response.code)
                    .append(", httpMessage=")
                    .append(response.message)
                    .toString()
            if (DebugLog.enabled) {
                Log.d("YJACookieLibrary", httpResponseStatusLogEntry)
            }

            // レスポンスボディーをStringに読み込みJSONオブジェクトされるものを生成
            var acookieResponse: ACookieResponse? = null
            // A response body can be read only once. A read failure gives null here, and the reply
            // is then handled as unparsable.
            val body = try {
                response.body?.string()
            } catch (e: IOException) { null }
            val responseLogEntry = "response: $body"
            if (DebugLog.enabled) {
                Log.d("YJACookieLibrary", responseLogEntry)
            }
            // The body is closed after it has been read, which releases the connection back to the
            // shared client.
            response.body?.close()


            // A null or empty body leaves acookieResponse null, so the listener gets onFailure
            // with the HTTP code and a body code of -1.
            if (body != null && body.isNotEmpty()) {

                // If the body is not valid JSON, jsonObject stays null, every field below becomes
                // null, and an ACookieResponse is still built from those nulls.
                var jsonObject: JSONObject? = null
                try {
                    jsonObject = JSONObject(body)
                } catch (e: JSONException) { }

                // Each numeric field is read on its own, so a missing or non-numeric key nulls
                // only that field. For example, a reply without expire still keeps its
                // response_code and status.
                val responseCode = jsonObject?.let {
                    try {
                        jsonObject.getInt("response_code")
                    } catch (e: JSONException) { null } }
                val message = responseParser.getStringOrNull(jsonObject, "message")
                val status = jsonObject?.let {
                    try {
                        jsonObject.getInt("status")
                    } catch (e: JSONException) { null } }
                val expire = jsonObject?.let {
                    try {
                        jsonObject.getLong("expire")
                    } catch (e: JSONException) { null } }
                var cookieName: String? = null
                var cookieValue: String? = null
                var cookiePreId: String? = null
                var cookieWebview: List<String>? = null

                // The acookie value is read as text and parsed a second time into its own object.
                // If that parse fails, name, value, webview and pre_id all stay null.
                val acookieStr = responseParser.getStringOrNull(jsonObject, "acookie")

                if (acookieStr != null && acookieStr.isNotEmpty()) {
                    var acookieObject: JSONObject? = null
                    try {
                        acookieObject = JSONObject(acookieStr)
                    } catch (e: JSONException) {
                    }

                    cookieName = responseParser.getStringOrNull(acookieObject, "name")
                    cookieValue = responseParser.getStringOrNull(acookieObject, "value")
                    // webview is handled the same way but as an array. Each element becomes a
                    // string through toString, so ["a=1","b=2"] gives a two-item list.
                    val webviewStr = responseParser.getStringOrNull(acookieObject, "webview")
                    if (webviewStr != null && webviewStr.isNotEmpty()) {

                        var webviewObject: JSONArray? = null
                        try {
                            webviewObject = JSONArray(webviewStr)
                        } catch (e: JSONException) {
                        }

                        // cookieWebview stays null unless the array parses. An empty array gives
                        // an empty list, not null.
                        if (webviewObject != null) {
                            val list = ArrayList<String>()
                            val count = webviewObject.length()
                            for (i in 0 until count) {
                                list.add(webviewObject.get(i).toString())
                            }
                            cookieWebview = list
                        }
                    }
                    cookiePreId = responseParser.getStringOrNull(acookieObject, "pre_id")

                }

                // This runs for every non-empty body, even when all eight fields are null.
                acookieResponse = ACookieResponse(
                    responseCode,
                    message,
                    status,
                    expire,
                    cookieName,
                    cookieValue,
                    cookieWebview,
                    cookiePreId
                )
            }
            if (acookieResponse != null) {
                val aagResponseStatusLogEntry = StringBuilder()
                        .append("aagCode=")
                        .append(acookieResponse.responseCode)
                        .append(", aagMessage=")
                        .append(acookieResponse.message)
                        .toString()
                if (DebugLog.enabled) {
                    Log.d("YJACookieLibrary", aagResponseStatusLogEntry)
                }
                // With HTTP 200, a body code from 20000 to 20009 calls onSuccess and a code from
                // 20010 to 20019 calls onSuccessCleared. Any other value, including a null code,
                // calls onFailure. For example, HTTP 200 with response_code 20012 reaches
                // onSuccessCleared.
                if (response.code == 200) {
                    if (acookieResponse.responseCode in 20000..20009) {
                        listener.onSuccess(acookieResponse)
                    } else if (acookieResponse.responseCode in 20010..20019) {
                        listener.onSuccessCleared(acookieResponse)
                    } else {
                        listener.onFailure(acookieResponse,
                                ACookieError(response.code, response.message, acookieResponse.responseCode, acookieResponse.message))
                    }

                } else {
                    // A non-200 status always fails, even when the body's code falls in a success
                    // range. Both codes and messages are passed on.
                    Log.w("YJACookieLibrary", "Failed to http request.")
                    listener.onFailure(acookieResponse,
                            ACookieError(response.code, response.message, acookieResponse.responseCode, acookieResponse.message))
                }
            } else {
                // Reached only when the body was null or empty. The -1 and the empty message mark
                // the missing body code.
                Log.w("YJACookieLibrary", "Failed to parse response.")
                listener.onFailure(null,
                        ACookieError(response.code, response.message, -1, ""))
            }
        } else {
            // No HTTP reply was received at all, so both the HTTP code and the body code are -1.
            Log.w("YJACookieLibrary", "Failed to fetch.")
            listener.onFailure(null, ACookieError(-1, "", -1, ""))
        }
    }

    /**
     * リクエストを送出しレスポンスを受け取る
     */
    inner class RequestSender {
        @Throws(MalformedURLException::class)
        fun executeRequest(context: Context, acookie: String?, preId: String?, gaid: String, optOut: Boolean, accessToken: String?, type: Int, priority: Int, sandbox: Boolean, lookup: Boolean): Response {
            val builder = Request.Builder()
            // The chosen host is also sent as the Host header, even when baseUrl replaces the
            // URL's scheme and host.
            val host = if (sandbox) "cookie-test.example" else "cookie-api.example"
            // && binds tighter than ||, so the plain lookup path is used for a sandbox lookup or
            // for a null or empty token. For example, a non-sandbox request with a token goes to
            // elookup, while a sandbox lookup with the same token goes to lookup.
            val method = if (sandbox && lookup || accessToken.isNullOrEmpty()) "/v2/acookie/lookup" else "/v2/acookie/elookup"
            // baseUrl replaces only scheme, host and port, and the path is still appended. A
            // malformed baseUrl makes the URL constructor throw, and the caller's catch turns that
            // into the fetch failure.
            val urlObject = URL((baseUrl ?: "https://$host") + method)
            // This uses the same condition as the path choice, so only the lookup path carries the
            // appid parameter.
            val defAppId = if (sandbox && lookup || accessToken.isNullOrEmpty()) "?appid=YOUR_APP_ID&type=" else "?type="
            // For example, elookup with type 1 and priority 2 gives
            // ".../v2/acookie/elookup?type=1&priority=2&output=json".
            val urlString = "$urlObject$defAppId$type&priority=$priority&output=json"
            builder.url(urlString)
            DebugLog.log("Request URL: $urlString")
            builder.addHeader("Host", host)
            DebugLog.log("Host: $host")
            val userAgent = WebSettings.getDefaultUserAgent(context) + " YJACookie-ANDROID/1.7.0"
            builder.addHeader("User-Agent", userAgent)
            DebugLog.log("User-Agent: $userAgent")
            builder.addHeader("X-Ysma-Appname", context.packageName)
            DebugLog.log("X-Ysma-Appname: " + context.packageName)
            // This header is always sent, and it is empty when there is no acookie. The pre-ID
            // header below is added only when preId is non-null.
            builder.addHeader("X-Z-YahooJ-A-Cookie", acookie ?: "")
            DebugLog.log("X-Z-YahooJ-A-Cookie: ${acookie ?: ""}")
            if (preId != null) {
                builder.addHeader("X-YahooJ-A-Cookie-Pre-ID", preId)
                DebugLog.log("X-YahooJ-A-Cookie-Pre-ID: $preId")
            }
            builder.addHeader("X-Ysma-Ifa", gaid)
            DebugLog.log("X-Ysma-Ifa: $gaid")
            builder.addHeader("X-Ysma-Optout", optOut.toString())
            DebugLog.log("X-Ysma-Optout: $optOut")

            // This is the exact negation of the path condition, so Authorization is sent with
            // elookup requests and never with lookup requests.
            if (!(sandbox && lookup) && !accessToken.isNullOrEmpty()) {
                val bearerToken = "Bearer $accessToken"
                builder.addHeader("Authorization", bearerToken)
                // Logs the first 12 characters of the bearer value, padded with asterisks only for
                // tokens longer than 24 characters. For example, a 30-character token logs 12
                // characters followed by 6 asterisks.
                DebugLog.log("Authorization: ${bearerToken.take(12).padEnd((accessToken.length - 12).coerceAtLeast(0), '*')}")
            }

            // If the package lookup fails or versionName is null, the header is still sent, but
            // with an empty value.
            var version: String = ""
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                version = packageInfo.versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) { }
            builder.addHeader("X-Ysma-Appversion", version)
            val appVersion = "X-Ysma-Appversion: $version"
            if (DebugLog.enabled) {
                Log.d("YJACookieLibrary", appVersion)
            }
            builder.addHeader("X-Ysma-SDKversion", "1.7.0")
            if (DebugLog.enabled) {
                Log.d("YJACookieLibrary", "X-Ysma-SDKversion: 1.7.0")
            }
            builder.addHeader("X-Ysma-OS", "Android")
            if (DebugLog.enabled) {
                Log.d("YJACookieLibrary", "X-Ysma-OS: Android")
            }
            // An empty or missing OS release string is sent as "1.0".
            var osVersion = Build.VERSION.RELEASE
            if (osVersion.isNullOrEmpty()) {
                osVersion = "1.0"
            }
            builder.addHeader("X-Ysma-OSversion", osVersion)
            val osVersionString = "X-Ysma-OSversion: $osVersion"
            if (DebugLog.enabled) {
                Log.d("YJACookieLibrary", osVersionString)
            }
            val deviceName = Build.MODEL
            builder.addHeader("X-Ysma-Device", deviceName)
            val deviceNameString = "X-Ysma-Device: $deviceName"
            if (DebugLog.enabled) {
                Log.d("YJACookieLibrary", deviceNameString)
            }
            builder.get()
            val request = builder.build()
            // uptimeMillis measures the elapsed time for the log and is not affected by changes to
            // the wall clock.
            val start = SystemClock.uptimeMillis()
            // The call runs synchronously on the shared client with 20-second connect and read
            // timeouts, so it blocks the calling thread. The returned Response is closed by
            // sendRequestAndDeliver.
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            val end = SystemClock.uptimeMillis()
            val timeLogEntry = "Request time: " + (end - start).toString() + " ms"
            if (DebugLog.enabled) {
                Log.d("YJACookieLibrary", timeLogEntry)
            }
            return response
        }
    }

    /**
     * レスポンスのJSONから値を読み取る
     */
    inner class ResponseParser {
        /**
         * JSONObjectから指定したkeyの文字列を取得する。取得できない場合はnullを返す
         */
        fun getStringOrNull(jsonObject: JSONObject?, key: String): String? {
            // Returns null both when the object itself is null and when the key is missing or
            // cannot be read as a string.
            return jsonObject?.let {
                try {
                    jsonObject.getString(key)
                } catch (e: JSONException) { null }
            }
        }
    }

    /**
     * The client is created once and shared by every RequestSender, so all requests reuse its
     * connection pool and timeouts.
     */
    companion object {

        /**
         * scheme://host[:port] that replaces the A-Cookie host, such as a server on this machine;
         * null sends requests to the real host.
         */
        @JvmStatic
        var baseUrl: String? = null

        /**
         * OkHttpのClientインスタンス
         */
        private val client: OkHttpClient = OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build()
    }
}
