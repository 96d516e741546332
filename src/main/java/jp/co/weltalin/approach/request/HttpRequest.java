/*
 * Sends single GET or form-encoded POST requests over HttpURLConnection and packs the status, the
 * header map and the full body into an HttpResponse. Both paths start from createURLConnection,
 * add an optional Bearer token, connect, and record headers and status. They then read the body
 * from the input stream or, when that stream throws FileNotFoundException, from the error stream.
 * The GET path returns a 404 as an ordinary response, while the POST path rethrows in that case.
 * The connection is disconnected before the method returns or throws.
 */
package jp.co.weltalin.approach.request;

import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import jp.co.weltalin.approach.ApproachLogger;
import jp.co.weltalin.approach.util.URLUtil;

/**
 * HttpRequestを行うクラス
 */
public class HttpRequest {
    //connectionのデフォルト値の設定
    public static HttpURLConnection createURLConnection(String url) throws IOException {
        // Requests are timed by Firebase Performance Monitoring through the instrumented
        // connection. Redirects are not followed, so a 3xx comes back with its own status.
        // Connecting, or waiting for data, for longer than 3000 ms throws an IOException.
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
        connection.setInstanceFollowRedirects(false);
        connection.setUseCaches(false);
        connection.setReadTimeout(3000);
        connection.setConnectTimeout(3000);
        return connection;
    }

    /**
     * @param url            url
     * @return               status, headers, bodyを含むHttpResponseのインスタンス
     */
    public static HttpResponse request(String url) throws IOException {
        return request(url, null);
    }

    public static HttpResponse requestPost(String url, Map<String, String> params) throws IOException {
        return requestPost(url, params, null);
    }

    /**
     * @param url            url
     * @param authorization  Authorization token
     * @return               status, headers, bodyを含むHttpResponseのインスタンス
     */
    public static HttpResponse request(String url, String authorization) throws IOException {
        HttpResponse response = null;

        HttpURLConnection  connection = createURLConnection(url);
        connection.setRequestMethod("GET");

        if (authorization != null) {
            connection.setRequestProperty("Authorization", "Bearer " + authorization);
        }

        // Headers and status are captured before the body, so they are already set on the response
        // even when reading the body fails.
        connection.connect();

        // ステータスコード
        response = new HttpResponse();
        response.setHeaders(connection.getHeaderFields());
        int status = connection.getResponseCode();

        response.setStatus(status);

        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream bufferInputStream = null;

        try {

            // getInputStream throws for error statuses; the catch below handles the
            // FileNotFoundException form of that.
            bufferedInputStream = new BufferedInputStream(connection.getInputStream());
            bufferInputStream   = new ByteArrayOutputStream();

            // The body is copied in 8192-byte chunks until read returns -1 at the end of the
            // stream.
            byte[] bytes = new byte[8192];
            int read;

            while ((read = bufferedInputStream.read(bytes)) != -1) {
                bufferInputStream.write(bytes, 0, read);
            }

            response.setBody(bufferInputStream.toByteArray());

            connection.getInputStream().close();
        }
        catch (FileNotFoundException ex) {
            InputStream errorStream = connection.getErrorStream();
            // With no error stream, an empty byte stream is read instead, giving an empty body.
            bufferedInputStream = new BufferedInputStream(errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0]));
            bufferInputStream   = new ByteArrayOutputStream();

            byte[] bytes = new byte[8192];
            int read;

            while ((read = bufferedInputStream.read(bytes)) != -1) {
                bufferInputStream.write(bytes, 0, read);
            }

            response.setBody(bufferInputStream.toByteArray());
            ApproachLogger.e("HttpRequest", "GET Request failed. Status:" + status);
            ApproachLogger.d("HttpRequest", "Header:" + response.getmHeaders().toString() + " Body: " + response.getBodyString());
            if (errorStream != null) errorStream.close();

            // 404(Not Found)のときはErrorとしない
            if (status != HttpURLConnection.HTTP_NOT_FOUND) {
                // Any status other than 404 rethrows here after the error body has been logged. A
                // 404 skips this and is returned as a normal response.
                throw ex;
            }
        }
        catch (IOException ex) {
            // Timeouts and other I/O failures are logged, and the error stream is closed if one
            // exists, before rethrowing.
            ApproachLogger.e("HttpRequest", "GET Request failed.", ex);
            if (connection.getErrorStream() != null) connection.getErrorStream().close();
            throw ex;
        } finally {
            // Runs on success and on every rethrow, releasing the connection before the buffers
            // are closed.
            connection.disconnect();

            if (bufferedInputStream != null) bufferedInputStream.close();
            if (bufferInputStream   != null) bufferInputStream.close();
        }

        return response;
    }

    /**
     * @param url            url
     * @param params         Postパラメータ
     * @param authorization  Authorization token
     * @return               status, headers, bodyを含むHttpResponseのインスタンス
     */
    public static HttpResponse requestPost(String url, Map<String, String> params, @Nullable String authorization) throws IOException {
        // The form body is built first so its byte length can go into Content-Length. On Android,
        // getBytes uses UTF-8 by default, the same charset the writer below uses.
        String urlParameters = URLUtil.buildQuery(params);

        HttpResponse response = null;

        HttpURLConnection connection = createURLConnection(url);
        // setDoOutput allows a body to be written. getOutputStream then connects implicitly, so
        // the request is sent before the explicit connect call further down.
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setRequestProperty("charset", "utf-8");
        connection.setRequestProperty("Content-Length", "" + Integer.toString(urlParameters.getBytes().length));

        if (authorization != null) {
            connection.setRequestProperty("Authorization", "Bearer " + authorization);
        }

        OutputStream outputStream = null;
        BufferedWriter bufferedWriter = null;

        try {
            outputStream = connection.getOutputStream();
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            bufferedWriter.write(urlParameters);
        } finally {
            // flush pushes the buffered query into the connection before the streams are closed.
            if (bufferedWriter != null) {
                bufferedWriter.flush();
            }
            if (bufferedWriter != null) {
                bufferedWriter.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }

        // Reading the headers and status below waits for the server's reply to the body already
        // written.
        connection.connect();

        response = new HttpResponse();
        response.setHeaders(connection.getHeaderFields());
        int status = connection.getResponseCode();
        response.setStatus(status);

        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream bufferInputStream = null;

        try {
            bufferedInputStream = new BufferedInputStream(connection.getInputStream());
            bufferInputStream   = new ByteArrayOutputStream();

            byte[] bytes = new byte[8192];
            int read;

            while ((read = bufferedInputStream.read(bytes)) != -1) {
                bufferInputStream.write(bytes, 0, read);
            }

            response.setBody(bufferInputStream.toByteArray());

            connection.getInputStream().close();
        }
        catch (FileNotFoundException ex) {
            // The error body is read and logged, then the exception is rethrown for every status,
            // 404 included, so a POST never returns an error response.
            bufferedInputStream = new BufferedInputStream(connection.getErrorStream());
            bufferInputStream   = new ByteArrayOutputStream();

            byte[] bytes = new byte[8192];
            int read;

            while ((read = bufferedInputStream.read(bytes)) != -1) {
                bufferInputStream.write(bytes, 0, read);
            }

            response.setBody(bufferInputStream.toByteArray());
            ApproachLogger.e("HttpRequest", "POST Request failed. (" + status + ")");
            ApproachLogger.d("HttpRequest", "Header:" + response.getmHeaders().toString() + " Body: " + response.getBodyString());
            connection.getErrorStream().close();

            throw ex;
        }
        catch (IOException ex) {
            // status was read before the body, so the log includes it even when the failure
            // happens while reading the body.
            ApproachLogger.e("HttpRequest", "POST Request failed. (" + status + ")");
            if (connection.getErrorStream() != null) connection.getErrorStream().close();
            throw ex;
        } finally {
            connection.disconnect();

            if (bufferedInputStream != null) bufferedInputStream.close();
            if (bufferInputStream   != null) bufferInputStream.close();
        }

        return response;
    }
}
