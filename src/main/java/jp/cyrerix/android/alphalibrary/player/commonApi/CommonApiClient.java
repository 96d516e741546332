/*
 * Wraps the CommonApi Retrofit proxy. The constructor builds an OkHttp client that carries the
 * access token, then creates the proxy against baseUrl. Each request method forwards to the
 * current `api` and returns its Observable unsubscribed, leaving threading to the caller except in
 * the deprecated key-auth chain. setAccessToken rebuilds both the client and the proxy and
 * replaces `api`. Observables taken before that call keep using the old client.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import jp.cyrerix.android.alphalibrary.player.commonApi.requests.DownloadActionLogNoticeRequest;
import jp.cyrerix.android.alphalibrary.player.commonApi.requests.DownloadDeleteNoticeRequest;
import jp.cyrerix.android.alphalibrary.player.commonApi.requests.DownloadDoneNoticeRequest;
import jp.cyrerix.android.alphalibrary.player.commonApi.requests.DownloadExpireDatetimeSyncRequest;
import jp.cyrerix.android.alphalibrary.player.commonApi.requests.DownloadLicenseRequest;
import jp.cyrerix.android.alphalibrary.player.commonApi.requests.DownloadPlaylogSyncRequest;
import jp.cyrerix.android.alphalibrary.player.commonApi.requests.DownloadUrlRequest;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.AccessTokenResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.DownloadCommonResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.DownloadExpireDatetimeSyncResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.DownloadLicenseResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.DownloadUrlResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.KeyAuthResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.KeyIssueResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.ReGrantResponse;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.AuthInterceptor;

/**
 * ApiClientクラス
 */
public class CommonApiClient {

    /* Const variables.*/
    public final boolean enableLogging;

    /**
     * Replaced wholesale by setAccessToken, so read it at call time rather than caching it.
     */
    public CommonApi api;
    /**
     * createApi reads this each time it runs. A changed value only takes effect after the next
     * setAccessToken rebuilds the proxy.
     */
    public String baseUrl;
    public ApiHeader header;

    /**
     * Constructor.
     */
    public CommonApiClient(String baseUrl, ApiHeader header, String accessToken, boolean enableLogging) {
        // Must be assigned before createHttpClient runs, because that method reads this flag.
        // Moved later, it would still hold its default false and logging would be off.
        this.enableLogging = enableLogging;

        // Set before createApi is called, since createApi passes this.baseUrl to Retrofit.
        this.baseUrl = baseUrl;
        this.header = header;
        // The client is built first and handed to createApi. AuthInterceptor receives `this`, so
        // the fields above are already set when it is created.
        this.api = this.createApi(this.createHttpClient(accessToken));
    }

    /* ----------------- */
    /* Public methods */
    /* ----------------- */


    /**
     * 鍵発行 をリクエスト
     */
    public Observable<KeyIssueResponse> requestKeyIssue(String fullStoryId, int loginFlag, String userId, String playToken) {
        return this.api.keyIssue(fullStoryId, loginFlag, userId, playToken);
    }

    /**
     * 鍵認証 をリクエスト
     */
    @Deprecated
    public Observable<KeyAuthResponse> requestKeyAuth(int deviceType, int bitRate, int loginFlag, int connType, int nwType, String fullStoryId, String userId, String playToken) {
        // Chains two calls. Key issue runs first, and its playKey feeds the six-argument key auth.
        // If key issue errors, flatMap passes the error on and key auth never runs.
        return this.requestKeyIssue(fullStoryId, loginFlag, userId, playToken)
                .flatMap(new Function<KeyIssueResponse, Observable<KeyAuthResponse>>() {
                    @Override
                    public Observable<KeyAuthResponse> apply(KeyIssueResponse response) {
                        // Calls the six-argument overload (String first), not this method. The
                        // inner call subscribes on the io scheduler and delivers on the Android
                        // main thread, while the outer keyIssue's threads are left to the caller.
                        return requestKeyAuth(response.playKey, deviceType, bitRate, loginFlag, connType, nwType)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    /**
     * 鍵認証 をリクエスト
     */
    public Observable<KeyAuthResponse> requestKeyAuth(String playKey, int deviceType, int bitRate, int loginFlag, int connType, int nwType) {
        return this.api.keyAuth(playKey, deviceType, bitRate, loginFlag, connType, nwType);
    }

    /**
     * 鍵認証 をリクエスト
     */

    public Observable<KeyAuthResponse> requestKeyAuth(String playKey, int deviceType, int bitRate, int loginFlag, int connType, int nwType, int isPaid, String FullPackId) {
        // Passes isPaid and FullPackId through to the eight-parameter keyAuth endpoint.
        return this.api.keyAuth(playKey, deviceType, bitRate, loginFlag, connType, nwType, isPaid, FullPackId);
    }

    /**
     * 再付与 をリクエスト
     */
    @Deprecated
    public Observable<ReGrantResponse> requestReGrant(int loginFlag, String regrantKey) {
        return this.api.reGrant(loginFlag, regrantKey);
    }

    /**
     * アクセストークン をリクエスト
     */
    public Observable<AccessTokenResponse> requestAccessToken(String grantType, String clientId, String clientSecret) {
        // The returned token is not stored here. Apply it with setAccessToken so later calls carry
        // it.
        return this.api.accessToken(grantType, clientId, clientSecret);
    }

    /**
     * ApiClientにアクセストークンを設定
     */
    public void setAccessToken(String accessToken) {
        // Each call builds a fresh OkHttpClient and proxy. Requests already subscribed keep
        // running on the previous client.
        this.api = this.createApi(this.createHttpClient(accessToken));
    }

    /**
     * 動画DL用ログ連携をリクエスト
     */
    public Observable<DownloadCommonResponse> requestSyncPlayLog(DownloadPlaylogSyncRequest request) {
        // The request object is sent as the JSON body through the Gson converter set up in
        // createApi.
        return this.api.downloadPlaylogSync(request);
    }

    /**
     * 動画DL用アクションログ連携をリクエスト
     */
    public Observable<DownloadCommonResponse> requestSyncActionLog(DownloadActionLogNoticeRequest request) {
        return this.api.downloadActionLogNotice(request);
    }

    /**
     * 動画DL有効期限同期をリクエスト
     */
    public Observable<DownloadExpireDatetimeSyncResponse> requestSyncExpireDatetime(DownloadExpireDatetimeSyncRequest request) {
        return this.api.downloadExpireDatetimeSync(request);
    }

    /**
     * 保存終了通知 をリクエスト
     */
    public Observable<DownloadCommonResponse> requestDownloadComplete(DownloadDoneNoticeRequest request) {
        return this.api.downloadDoneNotice(request);
    }

    /**
     * 動画DL履歴削除をリクエスト
     */
    public Observable<DownloadCommonResponse> requestDeleteNotice(DownloadDeleteNoticeRequest request) {
        return this.api.downloadDeleteNotice(request);
    }

    /**
     * 動画DLライセンス取得をリクエスト
     */
    public Observable<DownloadLicenseResponse> requestDownloadLicense(DownloadLicenseRequest request) {
        // The request object is only unpacked into four query parameters. Its other content is not
        // sent.
        return this.api.downloadLicense(
                request.fullStoryId,
                request.userToken,
                request.bitRate,
                request.installId);
    }

    /**
     * 動画DL用URL取得をリクエスト
     */
    public Observable<DownloadUrlResponse> requestDownloadUrl(DownloadUrlRequest request) {
        // Same unpacking as requestDownloadLicense, against the getUrl endpoint.
        return this.api.downloadUrl(
                request.fullStoryId,
                request.userToken,
                request.bitRate,
                request.installId);
    }

    /* ----------------- */
    /* Internal methods */
    /* ----------------- */

    /**
     * HttpClientを生成
     */
    public final OkHttpClient createHttpClient(String accessToken) {
        // BODY logs full requests and responses, including headers and bodies. NONE turns logging
        // off.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(enableLogging ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        AuthInterceptor  authInterceptor = new AuthInterceptor(this, accessToken);
        // Application interceptors run in the order added, so the logger sees each request before
        // AuthInterceptor. Headers that AuthInterceptor adds would not appear in the log.
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(authInterceptor)
                .build();
    }


    /**
     * Apiのインスタンスを生成
     */
    public final CommonApi createApi(OkHttpClient client) {

        // Relative paths like "api/play/keyauth" resolve against this base. Retrofit rejects a
        // base URL whose path does not end with "/". For example, a base ending in "/v1/" yields
        // "/v1/api/play/keyauth".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Retrofit returns a dynamic proxy implementing CommonApi, bound to the client and
        // converters above.
        return retrofit.create(CommonApi.class);
    }
}
