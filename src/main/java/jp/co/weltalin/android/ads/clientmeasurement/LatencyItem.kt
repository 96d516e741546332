package jp.co.weltalin.android.ads.clientmeasurement

/**
 * クライアント計測時間項目
 */
enum class LatencyItem {
    /**
     * 広告取得前処理
     */
    PRE_PROCESSING_TIME,

    /**
     * とレスポンスに係る処理
     */
    RESPONSE_TIME,

    /**
     * パース後からオーバーレイ表示間での前処理
     */
    POST_PROCESSING_TIME,

    /**
     * 要求～表示迄のトータル時間(合計時間)(ログ送信検品用)
     */
    TOTAL_TIME
}
