package jp.co.weltalin.android.ads.sharedlib.aag;

/**
 * HTTPリクエストの経過を通知するリスナー
 */
public interface AagRequestListener {

    /**
     * リクエスト送信前に通知される
     */
    void onRequest();

    /**
     * サーバからの応答後に通知される
     */
    void onResponse();
}
