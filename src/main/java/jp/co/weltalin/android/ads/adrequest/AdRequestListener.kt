package jp.co.weltalin.android.ads.adrequest

import java.net.URL

/**
 * AdRequesterから広告リクエスト経過を通知するリスナー
 */
internal interface AdRequestListener {
    /**
     * リクエスト前に通知される
     */
    fun onRequest(url: URL)

    /**
     * サーバからの応答があったことを通知する
     */
    fun onResponse()

    /**
     * 広告取得成功を通知する
     */
    fun onLoaded(aagResponse: AdResponseData?)

    /**
     * 広告取得失敗を通知する
     */
    fun onFailed(httpStatusCode: Int, aagResponseCode: Int, message: String?)
}
