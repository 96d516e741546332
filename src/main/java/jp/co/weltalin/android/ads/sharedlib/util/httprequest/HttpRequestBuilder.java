package jp.co.weltalin.android.ads.sharedlib.util.httprequest;

/**
 * HttpRequestDirector calls the steps in a fixed order: URL, headers, properties, body, request,
 * then status, message, headers, body, close, and buildHttpResponse last.
 */
public interface HttpRequestBuilder {

    /**
     * プレフィックスの長さ
     */
    int PREFIX_LENGTH = computePrefixLength();

    /**
     * プレフィックスの長さを返す
     * @return int プレフィックスの長さ
     */
    static int computePrefixLength() {
        // The Authorization log mask uses this plus 8: 7 + 8 = 15.
        return 7;
    }

    /**
     * マスクしない文字列の長さ
     */
    int SHOW_LENGTH = 8;

    /**
     * リクエストのタイムアウト(ミリ秒)
     */
    int REQUEST_TIMEOUT_MS = 1000 * 20;

    /**
     * レスポンス読み込みのタイムアウト(ミリ秒)
     */
    int READ_TIMEOUT_MS = 1000 * 20;

    /**
     * 初期化して生成する
     */
    void init();

    /**
     * URLのセット
     * @return String URL
     */
    String setRequestUrl();

    /**
     * リクエストにHeaderをセットする
     */
    void setRequestHeader();

    /**
     * Requestのプロパティをセットする
     */
    void setProperty();

    /**
     * リクエストにBodyをセットする
     */
    void setRequestBody();

    /**
     * リクエストする
     */
    void request();

    /**
     * Connectionを閉じる
     */
    void closeConnection();

    /**
     * StatusCodeのセット
     * @return int StatusCode
     */
    int getStatusCode();

    /**
     * Messageのセット
     * @return String message
     */
    String getMessage();

    /**
     * Bodyのセット
     * @return String body
     */
    String getResponseBody();

    /**
     * Headerのセット
     */
    void getResponseHeader();

    /**
     * レスポンスを生成する
     * @return HttpResponseData レスポンス
     */
    HttpResponseData buildHttpResponse();

}
