/*
 * Retrofit interface declaring the player and download endpoints as paths relative to the client's
 * base URL. Each method returns an RxJava Observable, so the HTTP call runs when subscribed, not
 * when the method is called. Three request styles appear here. Access token and key issue POST
 * form fields, key auth, regrant, license and URL pass query parameters, and the download notices
 * and syncs send a request object as the @Body. CommonApiClient builds the implementation and adds
 * the Gson converter that writes those bodies and parses every response type.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import jp.cyrerix.android.alphalibrary.player.commonApi.requests.DownloadActionLogNoticeRequest;
import jp.cyrerix.android.alphalibrary.player.commonApi.requests.DownloadDeleteNoticeRequest;
import jp.cyrerix.android.alphalibrary.player.commonApi.requests.DownloadDoneNoticeRequest;
import jp.cyrerix.android.alphalibrary.player.commonApi.requests.DownloadExpireDatetimeSyncRequest;
import jp.cyrerix.android.alphalibrary.player.commonApi.requests.DownloadPlaylogSyncRequest;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.AccessTokenResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.DownloadCommonResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.DownloadExpireDatetimeSyncResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.DownloadLicenseResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.DownloadUrlResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.KeyAuthResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.KeyIssueResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.ReGrantResponse;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofitの設定内容をまとめて管理
 */
public interface CommonApi {


    /**
     * アクセストークン をリクエスト
     */
    @FormUrlEncoded
    @POST("authorize/access_token")
    Observable<AccessTokenResponse> accessToken(
            @Field("grant_type") @Nullable String grantType,
            @Field("client_id") @Nullable String clientId,
            @Field("client_secret") @Nullable String clientSecret);


    /**
     * 鍵発行 をリクエスト
     */
    @FormUrlEncoded
    @POST("api/play/keyissue")
    Observable<KeyIssueResponse> keyIssue(
            @Field("fullStoryId") @Nullable String fullStoryId,
            @Field("loginFlag") @Nullable int loginFlag,
            @Field("userId") @Nullable String userId,
            @Field("playToken") @Nullable String playToken);

    /**
     * 鍵認証 をリクエスト
     */
    @GET("api/play/keyauth")
    Observable<KeyAuthResponse> keyAuth(
            @Query("playKey") @Nullable String playKey,
            @Query("deviceType") @Nullable int deviceType,
            @Query("bitRate") @Nullable int bitRate,
            @Query("loginFlag") @Nullable int loginFlag,
            @Query("connType") @Nullable int connType,
            @Query("nwType") @Nullable int nwType);

    /**
     * Overload of keyAuth on the same GET path, adding isPaid and fullPackId. Java picks the
     * overload from the argument list, and CommonApiClient's eight-argument requestKeyAuth routes
     * here. Retrofit appends query parameters in declaration order. For example, playKey "K",
     * deviceType 1, bitRate 2, loginFlag 1, connType 0, nwType 3, isPaid 0 and fullPackId "P" give
     * "api/play/keyauth?playKey=K&deviceType=1&bitRate=2&loginFlag=1&connType=0&nwType=3&isPaid=0&fullPackId=P".
     * The int values are primitives, so they are always sent.
     */
    @GET("api/play/keyauth")
    Observable<KeyAuthResponse> keyAuth(
            @Query("playKey") @Nullable String playKey,
            @Query("deviceType") @Nullable int deviceType,
            @Query("bitRate") @Nullable int bitRate,
            @Query("loginFlag") @Nullable int loginFlag,
            @Query("connType") @Nullable int connType,
            @Query("nwType") @Nullable int nwType,
            @Query("isPaid") @Nullable int isPaid,
            @Query("fullPackId") @Nullable String fullPackId);

    /**
     * 再付与 をリクエスト
     */
    @GET("api/play/regrant")
    Observable<ReGrantResponse> reGrant(
            @Query("loginFlag") @Nullable int loginFlag,
            @Query("regrantKey") @Nullable String regrantKey);

    /**
     * 動画DLライセンス取得 をリクエスト
     */
    @GET("api/download/getLicense")
    Observable<DownloadLicenseResponse> downloadLicense(
            @Query("fullStoryId") String fullstoryId,
            @Query("userToken") String userToken,
            @Query("bitRate") int bitRate,
            @Query("installId") String installId);

    /**
     * 動画DL用URL取得 をリクエスト
     */
    @GET("api/download/getUrl")
    Observable<DownloadUrlResponse> downloadUrl(
            @Query("fullStoryId") String fullstoryId,
            @Query("userToken") String userToken,
            @Query("bitRate") int bitRate,
            @Query("installId") String installId);

    /**
     * 動画DL用ログ連携 をリクエスト
     */
    @POST("api/download/playLogSync")
    Observable<DownloadCommonResponse> downloadPlaylogSync(
            @Body DownloadPlaylogSyncRequest request);

    /**
     * 動画DL用アクションログ連携 をリクエスト
     */
    @POST("api/download/actionLogNotice")
    Observable<DownloadCommonResponse> downloadActionLogNotice(
            @Body DownloadActionLogNoticeRequest request);

    /**
     * 動画DL履歴削除 をリクエスト
     */
    @POST("api/download/deleteNotice")
    Observable<DownloadCommonResponse> downloadDeleteNotice(
            @Body DownloadDeleteNoticeRequest request);

    /**
     * 保存終了通知 をリクエスト
     */
    @POST("api/download/doneNotice")
    Observable<DownloadCommonResponse> downloadDoneNotice(
            @Body DownloadDoneNoticeRequest request);

    /**
     * 動画DL有効期限同期 をリクエスト
     */
    @POST("api/download/expireDatetimeSync")
    Observable<DownloadExpireDatetimeSyncResponse> downloadExpireDatetimeSync(
            @Body DownloadExpireDatetimeSyncRequest request);
}
