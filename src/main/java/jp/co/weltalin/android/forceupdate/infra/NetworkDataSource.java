/*
 * Fetches a string over HTTP with OkHttp, with the call run through the Firebase Performance
 * wrapper. It pairs the response body with the area type that the response checker derives from
 * that response. The static builders give a client with 10-second timeouts that follows redirects,
 * and a request that bypasses HTTP caches. Each failure reaches the caller as a
 * ForceUpdateException: a non-success status or a missing body carries the area type and the
 * status code, while a transport or checker error carries status 0.
 */
package jp.co.weltalin.android.forceupdate.infra;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.util.concurrent.TimeUnit;

import jp.co.weltalin.android.forceupdate.exception.ForceUpdateException;
import jp.co.weltalin.android.forceupdate.logger.Logger;
import jp.co.weltalin.android.forceupdate.logger.LoggerProvider;
import jp.co.weltalin.android.yrequiredcondition.areachecker.AreaType;
import jp.co.weltalin.android.yrequiredcondition.areachecker.OkHttpResponseChecker;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * ネットワークからデータを取得するデータソース
 */
public class NetworkDataSource implements DataSource<Pair<String, AreaType>> {
    public final Request request;
    public final OkHttpClient client;
    public OkHttpResponseChecker responseChecker;

    public NetworkDataSource(
            @NonNull OkHttpClient client,
            @NonNull Request request,
            @NonNull OkHttpResponseChecker responseChecker
    ) {
        this.request = request;
        this.client = client;
        this.responseChecker = responseChecker;
    }

    /**
     * デフォルトのHTTPクライアントを作る
     * @return クライアントのインスタンス
     */
    public static OkHttpClient buildDefaultClient() {
        // Connect and read each give up after 10000 ms. followSslRedirects also allows redirects
        // that switch between http and https.
        return new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .build();
    }

    /**
     * デフォルトのHTTPリクエストを作る
     * @return リクエストのインスタンス
     */
    public static Request buildDefaultRequest(@NonNull String url) {
        // no-cache forces revalidation with the server and no-store forbids keeping the response,
        // so a cached copy cannot stand in for fresh data.
        return new Request.Builder()
                .url(url)
                .cacheControl(new CacheControl.Builder()
                        .noCache()
                        .noStore()
                        .build())
                .build();
    }

    @Override
    public @NonNull Pair<String, AreaType> get() throws ForceUpdateException {
        final Logger logger = LoggerProvider.provide();
        Response res = null;

        try {
            res = FirebasePerfOkHttpClient.execute(client.newCall(request));
            // The area type is read before the status check, so it is attached to the failure
            // exception as well as to the success result.
            AreaType availableAreaType = responseChecker.getAvailableAreaType(res);

            if (res.isSuccessful() && res.body() != null) {
                // string() reads the whole body into memory. The response itself is closed later,
                // in finally.
                String body = res.body().string();
                logger.d("HTTP request success: " + request.url().url());
                logger.d(body);

                return Pair.create(body, availableAreaType);
            } else {
                int code = res.code();
                logger.e("HTTP request failed or empty body, status code: " + code);
                throw ForceUpdateException.areaType(
                        availableAreaType,
                        ForceUpdateException.networkFailed(
                                code, null
                        )
                );
            }
        } catch (ForceUpdateException e) {
            // Rethrown here so the broad catch below does not rewrap it as networkFailed(0, ...).
            throw e;
        } catch (Exception e) {
            logger.e("Network Request Failed", e);
            // Status 0 marks that no HTTP status applies, as with a timeout or an exception thrown
            // by the response checker.
            throw ForceUpdateException.networkFailed(0, e);
        } finally {
            // res stays null if execute threw, so only a received response is closed, which
            // releases its connection.
            if (res != null) {
                res.close();
            }
        }
    }
}
