/*
 * Sends a UTF-8 string as an HTTP POST body to a URL through a connection wrapped by Firebase
 * Performance instrumentation, with caller-supplied request headers. It logs the URL, headers,
 * body and outcome through KirbyLogger and returns the HTTP status code. Every exception from the
 * request is caught and logged by type, and the finally block closes any opened response stream
 * and disconnects.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

import javax.net.ssl.SSLException;

public class BeaconSender2 {

    public int postData(
            @NonNull String url,
            Map<String, String> headers, @NonNull String data) {
        HttpURLConnection con = null;
        InputStream is = null;
        // This stays 0 when the request fails before a status is read, so callers get 0 for
        // unknown host, SSL, timeout and encoding failures.
        int status = 0;

        try {
            con = (HttpURLConnection)FirebasePerfUrlConnection.instrument(new URL(url).openConnection());

            // POST の指定
            con.setDoOutput(true);
            // Fixed-length streaming needs the byte count, not the character count: a body of "あ"
            // is 1 char but 3 UTF-8 bytes.
            con.setFixedLengthStreamingMode(data.getBytes("UTF-8").length);
            // Only the connect timeout is set, so reads wait as long as the connection's default
            // allows.
            con.setConnectTimeout(5000);

            KirbyLogger.info("送信先url: " + url);
            StringBuilder logHeaders = new StringBuilder();
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // Entries with a null key are skipped and left out of the log, but a null value is
                // still passed on.
                if (e.getKey() == null) continue;
                con.setRequestProperty(e.getKey(), e.getValue());
                logHeaders.append("[");
                logHeaders.append(e.getKey());
                logHeaders.append("] ");
                logHeaders.append(e.getValue());
                logHeaders.append("\n");
            }
            KirbyLogger.info("リクエストヘッダー: " + logHeaders);
            KirbyLogger.info("リクエストボディ: " + data);

            // Beacon送信
            OutputStream os = new BufferedOutputStream(con.getOutputStream());
            os.write(data.getBytes("UTF-8"));
            os.close();

            // レスポンス取得
            status = con.getResponseCode();
            // Only 202 counts as success, so a 200 is logged with the generic failure warning.
            // Otherwise 500 and above get the server-error message, 400 to 499 the invalid-request
            // message (a 404 lands here), and the rest the generic message.
            if (status == 202) {
                KirbyLogger.info("リクエストに成功しました。");
            } else {
                KirbyLogger.warn(
                        status >= HttpURLConnection.HTTP_INTERNAL_ERROR ? "サーバーでエラーが発生しました。" :
                                status >= HttpURLConnection.HTTP_BAD_REQUEST ? "リクエストが不正です。" :
                                        "リクエストに失敗しました。");
            }
            // The response body is never read. This stream is only closed in the finally block,
            // and when the status is an error, getInputStream throws after status is already set.
            KirbyLogger.info("ステータスコード: " + status);
            is = new BufferedInputStream(con.getInputStream());
        } catch (FileNotFoundException e) {
            // The error stream is taken so that it gets closed below.
            if (con != null) {
                is = con.getErrorStream();
            }
        } catch (UnknownHostException e) {
            // Maybe not found a network.
            KirbyLogger.warn("データ送信に失敗しました。存在しないサーバーを指定しています。");
            KirbyLogger.logException(e);
        } catch (UnsupportedEncodingException e) {
            KirbyLogger.warn("データ送信に失敗しました。サポートしていないエンコーディングが指定されています。");
            KirbyLogger.logException(e);
        } catch (SSLException e) {
            KirbyLogger.warn("データ送信に失敗しました。SSL証明書が不正です。");
            KirbyLogger.logException(e);
        } catch (SocketTimeoutException e) {
            // Maybe the connection timed out, or maybe the read timed out.
            KirbyLogger.warn("データ送信に失敗しました。タイムアウトが発生しました。");
            KirbyLogger.logException(e);
        } catch (IOException e) {
            // This catch-all for other IOExceptions must follow the more specific subclasses
            // above, or those branches would be unreachable.
            KirbyLogger.warn("Kirby Beaconへのデータ送信に失敗しました。");
            KirbyLogger.logException(e);
        } finally {
            // Memory leak prevention
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (con != null) {
                // Disconnecting after every outcome also releases connections whose request failed
                // partway.
                con.disconnect();
            }
        }
        return status;
    }
}
