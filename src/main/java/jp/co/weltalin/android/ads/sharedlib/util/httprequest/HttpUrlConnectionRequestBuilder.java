/*
 * Carries out the builder steps with an HttpURLConnection that is wrapped by Firebase Performance
 * instrumentation. Each step works on the shared connection field, which setRequestUrl opens. The
 * getters store their results in public fields, which buildHttpResponse then copies. Every step
 * logs and swallows its own I/O or protocol failure, leaving the affected fields at -1 or null.
 * Nothing resets these fields, so an instance holds the results of one exchange.
 */
package jp.co.weltalin.android.ads.sharedlib.util.httprequest;

import android.webkit.URLUtil;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import jp.co.weltalin.android.ads.sharedlib.util.TextMaskUtil;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

public class HttpUrlConnectionRequestBuilder implements HttpRequestBuilder {

    /**
     * 呼び出しのメソッド{@link Method}
     */
    public int method = Method.UNKNOWN;

    /**
     * URL文字列
     */
    public String url = null;

    /**
     * ヘッダのセット
     */
    public Map<String, String> headers = null;

    /**
     * リクエストのBody
     */
    public String body = null;

    /**
     * ステータスコード
     */
    public int statusCode = -1;

    /**
     * ステータスメッセージ
     */
    public String message = null;

    /**
     * レスポンスヘッダ
     */
    public Map<String, String> responseHeaders = null;

    /**
     * レスポンスBody
     */
    public String responseBody = null;

    /**
     * Connection
     */
    public HttpURLConnection connection = null;

    /**
     * コンストラクタ
     *
     * @param method {@link Method}
     * @param url URL文字列
     * @param headers ヘッダ
     * @param body リクエストの本文
     */
    public HttpUrlConnectionRequestBuilder(int method, String url, Map<String, String> headers, String body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    /**
     * 初期化して生成する
     */
    @Override
    public void init() {
        YJAdSdkLog.debug("HTTP Request with : HttpURLConnection");
    }

    /**
     * URLを生成する
     *
     * @return String URL
     */
    @Override
    public String setRequestUrl() {
        // Returning null here tells the director to stop before any other step runs.
        if (this.url == null) {
            return null;
        }

        URL urlClass;
        try {
            // A malformed string, or one with no known protocol, also returns null, so no
            // connection is opened.
            urlClass = new URL(url);
        } catch (MalformedURLException e) {
            YJAdSdkLog.error("Invalid request URL : " + this.url);
            YJAdSdkLog.error(e.toString());
            return null;
        }

        try {
            // Both branches store into the same field; the HTTPS branch only adds a cast to
            // HttpsURLConnection.
            if (URLUtil.isHttpsUrl(this.url)) {
                connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(urlClass.openConnection());
            } else {
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlClass.openConnection());
            }
        } catch (IOException e) {
            // The URL is still returned after this failure, so the director goes on with the
            // connection field as it was.
            YJAdSdkLog.error("Failed to create connect instance");
            YJAdSdkLog.error(e.toString());
        }

        return url;
    }

    /**
     * リクエストにHeaderをセットする
     */
    @Override
    public void setRequestHeader() {
        if (headers == null) {
            return;
        }

        // Each header is applied on its own; one rejected with IllegalArgumentException is logged
        // and skipped while the rest are still set.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            try {
                applyHeader(entry.getKey(), entry.getValue());
            } catch (IllegalArgumentException e) {
                YJAdSdkLog.error("Failed to set request header parameter");
                YJAdSdkLog.error(entry.getKey() + " : " + entry.getValue());
            }
        }
    }

    /**
     * Requestのプロパティをセットする
     */
    @Override
    public void setProperty() {
        try {
            // Only GET (1) and POST (2) are accepted. Any other value, including UNKNOWN (0), only
            // logs a warning and leaves the connection's default method, which is GET.
            switch (method) {
                case Method.GET:
                    connection.setRequestMethod("GET");
                    break;

                case Method.POST:
                    connection.setRequestMethod("POST");
                    break;

                default:
                    throw new ProtocolException("Invalid method");
            }
        } catch (ProtocolException e) {
            YJAdSdkLog.warn("Failed to init");
            YJAdSdkLog.warn(e.toString());
        }

        // タイムアウトの指定
        connection.setConnectTimeout(REQUEST_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
    }

    /**
     * リクエストにBodyをセットする
     */
    @Override
    public void setRequestBody() {
        if (body == null) {
            return;
        }

        try {
            connection.setDoOutput(true);
            // getOutputStream opens the connection itself, which is why headers and method come
            // first. The writer uses the platform default charset because none is given.
            OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
            out.write(body);
            out.flush();
            out.close();
            // The body is logged in full, unlike the Authorization header.
            YJAdSdkLog.debug("body : " + body);

        } catch (IOException e) {
            YJAdSdkLog.error("Failed to set request body");
        }
    }

    /**
     * リクエストする
     */
    @Override
    public void request() {
        try {
            // If writing the body already opened the connection, this call is ignored.
            connection.connect();
        } catch (IOException e) {
            YJAdSdkLog.warn("Failed to connect");
            YJAdSdkLog.warn(e.toString());
        }
    }

    /**
     * Connectionは閉じない
     */
    @Override
    public void closeConnection() {
    }

    /**
     * StatusCodeを取得する
     *
     * @return int StatusCode
     */
    @Override
    public int getStatusCode() {
        // -1 stands for no connection as well as a read failure. On failure the statusCode field
        // keeps its earlier value, which is -1 on a fresh instance.
        if (connection == null) {
            return -1;
        }

        try {
            this.statusCode = connection.getResponseCode();
        } catch (IOException e) {
            YJAdSdkLog.warn("Failed to get status code");
            YJAdSdkLog.warn(e.toString());
            return -1;
        }

        return statusCode;
    }

    /**
     * Messageを取得する
     *
     * @return String message
     */
    @Override
    public String getMessage() {
        if (connection == null) {
            return null;
        }

        try {
            // As with the status code, a failure returns null but leaves the message field
            // unchanged.
            this.message = connection.getResponseMessage();
        } catch (IOException e) {
            YJAdSdkLog.warn("Failed to get message");
            YJAdSdkLog.warn(e.toString());
            return null;
        }

        return message;
    }

    /**
     * Headerを取得する
     */
    @Override
    public void getResponseHeader() {

        // The map is replaced before the null check, so the response carries an empty map rather
        // than null when there are no header fields.
        responseHeaders = new HashMap<String, String>();

        Map<String, List<String>> headerFields = connection.getHeaderFields();
        if (headerFields == null) {
            return;
        }

        Iterator<?> iterator = headerFields.keySet().iterator();

        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            // For a header sent more than once, getHeaderField returns only the last value, so
            // each name maps to a single string.
            String value = connection.getHeaderField(name);
            responseHeaders.put(name, value);
        }
    }

    /**
     * Bodyを取得する
     *
     * @return String body
     */
    @Override
    public String getResponseBody() {
        BufferedReader br = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();

            // For an error status, getInputStream throws IOException. The error stream is not
            // read, so responseBody keeps its previous value, which is null on a fresh instance.
            br = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            String line;
            while ((line = br.readLine()) != null) {
                // readLine drops line terminators and no separator is added, so a body of "a\nb"
                // is stored as "ab".
                stringBuilder.append(line);
            }
            this.responseBody = stringBuilder.toString();

        } catch (IOException e) {
            YJAdSdkLog.warn("Invalid Response Body");
            YJAdSdkLog.warn(e.toString());
        } finally {
            // br stays null when getInputStream threw, so there is nothing to close.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    YJAdSdkLog.warn("Failed to close reader");
                    YJAdSdkLog.warn(e.toString());
                }
            }
        }

        return responseBody;
    }

    /**
     * レスポンスを生成する
     *
     * @return HttpResponseData レスポンス
     */
    @Override
    public HttpResponseData buildHttpResponse() {
        // Only cached fields are used here; the connection is not touched, so values that failed
        // to load show as -1 or null.
        HttpResponseData httpResponseData = new HttpResponseData();
        httpResponseData.setStatusCode(statusCode);
        httpResponseData.setMessage(message);
        httpResponseData.setResponseHeader(responseHeaders);
        httpResponseData.setResponseBody(responseBody);

        return httpResponseData;
    }

    /**
     * ヘッダーを設定する。ログに出すAuthorizationの値はマスクする
     * @param key ヘッダのKey
     * @param value　ヘッダのValue
     */
    public final void applyHeader(String key, String value) {
            // The real value is sent; masking below changes only the logged copy.
            connection.setRequestProperty(key, value);

        // The match is exact and case-sensitive, so only a key spelled "Authorization" has its
        // logged value masked.
        if (key.equals("Authorization")) {
            // The length passed is PREFIX_LENGTH 7 plus 8, which gives 15.
            value = TextMaskUtil.mask(value, PREFIX_LENGTH + 8);
        }

        YJAdSdkLog.debug(key + " : " + (value == null ? "null" : value));
    }

}
