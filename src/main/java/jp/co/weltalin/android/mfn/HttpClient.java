/*
 * Sends a string body as a single UTF-8 HTTP POST and returns the response body as a string, or
 * null when the request is not sent or fails. post checks the URL and body, then sets a
 * fixed-length body, the shared timeout and the caller's headers. It then writes the body and
 * reads either the normal stream (200, 202, 204) or the error stream (400, 404, 500). The return
 * value alone does not tell a success body from an error body. Any other status, or an
 * IOException, yields null, and the finally block disconnects the connection once it has been
 * opened.
 */
package jp.co.weltalin.android.mfn;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

final class HttpClient {

    /**
     * The timeout is in milliseconds and is used for both connecting and reading. Under
     * HttpURLConnection, a value of 0 means wait indefinitely.
     */
    private int timeout;

    HttpClient(int timeout) {
        this.timeout = timeout;
    }

    String post(String urlString, Map<String, String> headers, String requestBody) {
        // Both this check and the body check return before any connection is opened.
        if (urlString == null || urlString.isEmpty()) {
            ConsoleLogger.warn("リクエストを中止しました。URLが正しくありません: " + urlString);
            return null;
        }

        ConsoleLogger.info("request url=" + urlString);

        if (requestBody == null || requestBody.isEmpty()) {
            ConsoleLogger.warn("リクエストを中止しました。リクエストボディが正しくありません。" + requestBody);
            return null;
        }

        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            //Create Connection
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // The length must be the encoded byte count, not the character count, and must match
            // what is written later. For example, "あ" is 1 char but 3 UTF-8 bytes.
            conn.setFixedLengthStreamingMode(requestBody.getBytes("UTF-8").length);
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);

            //headerを付与
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                    // Header values, as well as the body below, appear in the log whenever debug
                    // logging is on.
                    ConsoleLogger.info("http header key=" + entry.getKey() + ",value=" + entry.getValue());
                }
            }

            // When keep-alive is off, "Connection: close" asks the server to close the socket
            // after this response instead of reusing it.
            if(!MFN.enableKeepAlive) {
                // Keep-Aliveを使用せず、毎回コネクションを閉じる
                conn.setRequestProperty("Connection", "close");
            }

            //Send Reqeust
            conn.connect();
            {
                OutputStream os = null;
                try {
                    ConsoleLogger.info("request body=" + requestBody);
                    os = new BufferedOutputStream(conn.getOutputStream());
                    os.write(requestBody.getBytes("UTF-8"));
                    os.flush();
                } catch (IOException e) {
                    ConsoleLogger.warn("リクエストを中止しました。リクエストボディの変換に失敗しました", e);
                    // Returning here still runs this inner finally and the outer finally, so the
                    // stream is closed and the connection disconnected.
                    return null;
                } finally {
                    if (os != null) {
                        // An IOException from close is caught by the outer catch, and the method
                        // returns null.
                        os.close();
                    }
                }
            }
            //Get Response
            int responseCode = conn.getResponseCode();
            ConsoleLogger.info("responseCode=" + responseCode);
            // A 204 response normally has no body, so the result is an empty string rather than
            // null.
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_ACCEPTED:
                case HttpURLConnection.HTTP_NO_CONTENT:
                    is = new BufferedInputStream(conn.getInputStream());
                    String result = readStream(is);
                    ConsoleLogger.info("リクエスト成功: " + result);
                    return result;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                case HttpURLConnection.HTTP_NOT_FOUND:
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    is = new BufferedInputStream(conn.getErrorStream());
                    result = readStream(is);
                    ConsoleLogger.warn("通信に失敗しました。APIサーバから正常なレスポンスが得られませんでした: " + result);
                    // The error body is returned in the same way as a success body. Only the log
                    // level differs.
                    return result;
                // Any other status, such as 401 or 503, falls through to return null.
                default:
                    break;
            }
        } catch (IOException e) {
            ConsoleLogger.warn("通信に失敗しました。", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;

    }

    /**
     * Lines are joined without separators, so "a\nb" becomes "ab". The caller closes the
     * underlying stream.
     */
    private String readStream(InputStream stream) throws IOException {
        StringBuilder result = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            result.append(line);
        }

        return result.toString();
    }

}
