/*
 * Wraps one HttpURLConnection request. The constructor parses the URL and sets a 30-second connect
 * timeout. sendRequest, or the syncGet, syncPost, syncPut and syncDelete shortcuts, opens the
 * connection and sets the method, headers and a URL-encoded form body, then connects.
 * getStatusCode, getAllHeader, getHeader, getResponseStream and getResponseString then read the
 * reply from the stored connection. Setup and send failures are logged and swallowed, so callers
 * see them only as a status of 0, an empty string or a null stream. Static helpers check
 * connectivity and build query strings.
 */
package jp.co.weltalin.pushpf.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import jp.co.weltalin.pushpf.util.PushLogger;

/**
 * HTTPリクエスト送受信を行う
 */
public class PushHttpRequest {
    /**
     * Connect timeout in milliseconds, passed to setConnectTimeout on the next sendRequest.
     */
    public int timeout;
    /**
     * 0 until sendRequest runs; then 1 for GET, 2 for POST, 3 for DELETE and 4 for PUT.
     */
    public int requestType;
    public URL url;
    public Map<String, String> headers;
    /**
     * Filled on the first getAllHeader call with lower-cased keys and then reused. A later
     * sendRequest does not clear it.
     */
    public Map<String, String> responseHeaders;
    public Map<String, String> params;
    public HttpURLConnection connection;

    /**
     * If urlStr is malformed, setUrl leaves url null, and sendRequest then logs an error and sends
     * nothing.
     */
    public PushHttpRequest(@NonNull Context context, @NonNull String urlStr) {
        timeout = 30 * 1000;
        requestType = 0;
        connection = null;
        url = null;
        headers = null;
        responseHeaders = null;
        params = null;
        setUrl(urlStr);
    }

    public PushHttpRequest(@NonNull Context context, @NonNull String urlStr,
                           Map<String, String> requestHeaders) {
        this(context, urlStr);
        // The caller's map itself is stored, so later changes to it show up in the headers sent.
        headers = requestHeaders;
    }

    /** ネットワークが利用可能かチェック
     *
     * @return 利用不可⇒ -1
     *         接続中   ⇒ NetworkInfo.getType()の値
     */
    public static int getNetWorkAvail(Context context) {
        // Returns -1 for a null context, no active network, a network that is not connected, or
        // any exception. Otherwise it returns the NetworkInfo type constant, such as
        // ConnectivityManager.TYPE_WIFI.
        if (context == null) {
            return -1;
        }

        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null) {
                return -1;
            }

            boolean isConn = networkInfo.isConnected();
            if (!isConn) {
                return -1;
            }

            return networkInfo.getType();
        } catch (Exception e) {
            PushLogger.verbose("PushHttpRequest", e.toString());
        }

        return -1;
    }

    public static String inputStreamToString(InputStream in) {
        // InputStreamReader without a charset decodes with the platform default.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
        String line;
        StringBuilder result = new StringBuilder();
        try {
            while ((line = bufferedReader.readLine()) != null) {
                // Every line gets "\n", so "a\r\nb" becomes "a\nb\n", ending with a newline even
                // when the input had none.
                result.append(line);
                result.append("\n");
            }
        } catch (IOException e) {
            PushLogger.verbose("PushHttpRequest", e.toString());
        } finally {
            // Both the raw stream and the reader are closed here, so the caller's stream is closed
            // on return.
            try {
                in.close();
            } catch (IOException e) {
                PushLogger.verbose("PushHttpRequest", e.toString());
            }
            try {
                bufferedReader.close();
            } catch (IOException e) {
                PushLogger.verbose("PushHttpRequest", e.toString());
            }
        }

        // 読み込みに失敗した場合もそれまでに読めた内容を返す
        return result.toString();
    }

    /** ネットワークが利用可能かチェック
     * @return 利用不可⇒false
     *          利用可能 ⇒trueを返却
     */
    public static boolean isNetWorkAvail(Context context) {
        return (getNetWorkAvail(context) != -1);
    }

    /** key:query stringパラメータ
     */
    public static String toQueryString(Map<String, String> p) {
        // For example, {"a b":"x&y"} gives "a+b=x%26y", and an empty map gives "". Pairs follow
        // the map's key order. A null key or value makes URLEncoder.encode throw
        // NullPointerException, which is not caught here.
        String ret = "";
        String separater = "";
        for (String key : p.keySet()) {
            String v = p.get(key);

            try {
                // パラメータ展開
                ret += separater;
                ret += URLEncoder.encode(key, "utf-8");
                ret += "=";
                ret += URLEncoder.encode(v, "utf-8");
                separater = "&";
            } catch (UnsupportedEncodingException e) {
                PushLogger.warn("PushHttpRequest", e.getMessage());
                // UTF-8 is always available on the JVM, so this branch is not hit in practice. If
                // it were, the whole string would be dropped, not only the pair.
                return "";
            }
        }
        return ret;
    }

    /**
     * URLをセットする。
     *
     * @param urlStr URL
     */
    public final boolean setUrl(@NonNull String urlStr) {
        try {
            // On a malformed URL the assignment never happens, so url keeps its previous value,
            // which is null when called from the constructor.
            url = new URL(urlStr);
            return true;
        } catch (MalformedURLException e) {
            PushLogger.error("PushHttpRequest", e.toString());
            return false;
        }
    }

    /**
     * リクエストを送信する。
     *
     * @param requestType リクエストタイプ(1:GET 2:POST 3:DELETE 4:PUT)
     * @param params      パラメータ群(Rest API)
     */
    public final void sendRequest(int requestType, Map<String, String> params) {
        OutputStream outputStream = null;
        this.params = params;
        this.requestType = requestType;

        boolean result = true;
        if (url != null) {
            try {
                // The connection is wrapped by Firebase Performance Monitoring so that its timing
                // is recorded.
                connection =
                        (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // PushUntrustedManager returns null, and SSLContext.init with null trust managers
                // uses the installed default ones. The socket factory is set only on HTTPS
                // connections.
                PushUntrustedManager pu = new PushUntrustedManager();
                TrustManager[] tm = pu.getUntrustedManager();
                SSLContext sslcontext = SSLContext.getInstance("TLS");
                sslcontext.init(null, tm, null);
                if (connection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) connection).setSSLSocketFactory(sslcontext.getSocketFactory());
                }
            } catch (NoSuchAlgorithmException | KeyManagementException | IOException e) {
                PushLogger.verbose("PushHttpRequest", e.toString());
                result = false;
            }
        } else {
            result = false;
        }

        if (result) {
            try {
                // Only the connect timeout is set; reads use the connection's own default.
                connection.setConnectTimeout(timeout);
                // Type 1 and any value other than 2, 3 or 4 keep the default GET and enable no
                // output. Type 3 goes out as a POST with an X-HTTP-Method-Override: DELETE header.
                if (2 == this.requestType) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                } else if (3 == this.requestType) {
                    connection.setRequestProperty("X-HTTP-Method-Override", "DELETE");
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                } else if (4 == this.requestType) {
                    connection.setRequestMethod("PUT");
                    connection.setDoOutput(true);
                }

                if (headers != null) {
                    for (String key : headers.keySet()) {
                        connection.setRequestProperty(key, headers.get(key));
                    }
                }

                if (this.params != null) {
                    // The params are copied into a new map before encoding, and a body is written
                    // only when there is at least one pair. syncGet passes null, so it sends no
                    // body.
                    Map<String, String> body = new HashMap<String, String>();
                    for (String key : this.params.keySet()) {
                        String v = this.params.get(key);
                        body.put(key, v);
                    }

                    if (!body.isEmpty()) {
                        outputStream = connection.getOutputStream();
                        BufferedWriter writer =
                                new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                        writer.write(toQueryString(body));
                        writer.flush();
                        writer.close();
                        outputStream.close();
                    }
                }

                // When a body was written, getOutputStream has already connected, and connect then
                // does nothing.
                connection.connect();
            } catch (Exception e) {
                // Any failure while setting up or writing is only logged, so the caller finds out
                // through getStatusCode or the response methods.
                PushLogger.verbose("PushHttpRequest", e.toString());
            } finally {
                // This closes the stream when writing failed before its own close was reached.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            PushLogger.error("PushHttpRequest",
                    "cannot send request due to failure of createConnection");
        }
    }

    public Map<String, String> getAllHeader() {
        // Returns null before any sendRequest has made a connection.
        if (connection == null) {
            return null;
        }

        if (responseHeaders == null) {
            responseHeaders = new HashMap<String, String>();
            Map<String, List<String>> map = connection.getHeaderFields();
            for (String key : map.keySet()) {
                List<String> vals = map.get(key);
                for (String val : vals) {
                    // HttpURLConnection reports the status line under a null key, which is skipped
                    // here. For a header with several values the last one wins, so two Set-Cookie
                    // values leave only the second under "set-cookie".
                    if (key != null) {
                        responseHeaders.put(key.toLowerCase(), val);
                        PushLogger.debug("PushHttpRequest", key + ":" + val);
                    }
                }
            }
        }

        return responseHeaders;
    }

    public String getHeader(String key) {
        Map<String, String> headersResponse = getAllHeader();
        String val = "";
        // Keys are stored in lower case, so the lookup must use a lower-case name. For example,
        // getHeader("Content-Type") returns "", while getHeader("content-type") finds the value.
        if (headersResponse != null && headersResponse.containsKey(key)) {
            val = headersResponse.get(key);
        }

        return val;
    }

    public InputStream getResponseStream() {
        if (connection == null) {
            return null;
        }

        InputStream responseStream;
        try {
            // HttpURLConnection throws FileNotFoundException from getInputStream for 404 and 410
            // replies, and the error stream, which may be null, is returned instead. Other
            // IOExceptions give null.
            responseStream = connection.getInputStream();
        } catch (FileNotFoundException e) {
            responseStream = connection.getErrorStream();
        } catch (IOException e) {
            PushLogger.verbose("PushHttpRequest", e.toString());
            responseStream = null;
        }
        return responseStream;
    }

    public String getResponseString() {
        String strResult = "";
        InputStream is = getResponseStream();
        if (is == null) {
            PushLogger.verbose("PushHttpRequest", "ResponseStream is null");
            return "";
        }
        try {
            // inputStreamToString already closes the stream, so the close after it acts on a
            // closed stream.
            strResult = inputStreamToString(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strResult;
    }

    public int getStatusCode() {
        // Stays 0 when there is no connection or getResponseCode throws. getResponseCode itself
        // returns -1 when the reply is not valid HTTP.
        int statusCode = 0;
        try {
            if (connection == null) {
                return statusCode;
            }
            statusCode = connection.getResponseCode();
        } catch (IOException e) {
            PushLogger.verbose("PushHttpRequest", e.toString());
        }

        return statusCode;
    }

    /**
     * Set request header
     *
     * @param headers HTTPリクエストヘッダ
     */
    public boolean setHeader(Map<String, String> headers) {
        // Replaces the request headers used by the next sendRequest; always returns true.
        this.headers = headers;

        return true;
    }

    /**
     * Set timeout
     *
     * @param timeout HTTP接続タイムアウトの設定[ms]
     */
    public boolean setTimeout(int timeout) {
        // Takes effect on the next sendRequest; always returns true.
        this.timeout = timeout;

        return true;
    }

    /**
     * DELETEリクエストを送信する
     *
     * @param params リクエストパラメータ群
     */
    public void syncDelete(@NonNull Map<String, String> params) {
        // Request type 3 sends a POST carrying the DELETE override header.
        sendRequest(3, params);
    }

    /**
     * GETリクエストを送信する
     */
    public void syncGet() {
        sendRequest(1, null);
    }

    /**
     * POSTリクエストを送信する
     *
     * @param params リクエストパラメータ群
     */
    public void syncPost(@NonNull Map<String, String> params) {
        sendRequest(2, params);
    }

    /**
     * PUTリクエストを送信する
     *
     * @param params リクエストパラメータ群
     */
    public void syncPut(@NonNull Map<String, String> params) {
        sendRequest(4, params);
    }
}
