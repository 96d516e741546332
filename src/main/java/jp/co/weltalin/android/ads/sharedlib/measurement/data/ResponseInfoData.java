package jp.co.weltalin.android.ads.sharedlib.measurement.data;

/**
 * レスポンス情報データクラス
 */
public class ResponseInfoData {
    public String  requestId   = null;          // RequestID
    /**
     * os starts as "Android", and nothing in LatencyMeasurement changes it.
     */
    public String  os          = "Android";     // OS種別
    public String  adTypeGroup = null;          // AdTypeGroup
    /**
     * isVideo is boxed so a null can be stored; setParams always sets it to false.
     */
    public Boolean isVideo     = false;         // isVideo判定

    /**
     * AdTypeGroup取得
     * 
     * @return AdTypeGroup
     */
    public String getAdTypeGroup() {
        return adTypeGroup;
    }

    /**
     * IsVideo判定
     * 
     * @return IsVideo判定結果
     */
    public Boolean getIsVideo() {
        return isVideo;
    }

    /**
     * OS情報取得
     *
     * @return OS情報
     */
    public String getOs() {
        return os;
    }

    /**
     * RequestID取得
     *
     * @return RequestID
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * AdTypeGroup設定
     * 
     * @param adTypeGroup
     */
    public void setAdTypeGroup(String adTypeGroup) {
        this.adTypeGroup = adTypeGroup;
    }

    /**
     * IsVideo設定
     * 
     * @param isVideo
     */
    public void setIsVideo(Boolean isVideo) {
        this.isVideo = isVideo;
    }

    /**
     * os設定
     * 
     * @param os
     */
    public void setOs(String os) {
        this.os = os;
    }

    /**
     * RequestID設定
     * 
     * @param requestId
     */
    public void setRequestId(String requestId) {
        // A null request ID is sent as an empty request_id.
        this.requestId = requestId;
    }
}
