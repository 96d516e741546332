package jp.co.weltalin.android.ads.sharedlib.measurement.data;

/**
 * リクエスト情報データクラス
 */
public class RequestInfoData {
    public String adUnitId = null;         // 計測対象のAdUnitID

    /**
     * コンストラクタ
     *
     * @param adUnitId adUnitID
     */
    public RequestInfoData(String adUnitId) {
        // The ID is stored without checks; null becomes the text "null" in the beacon.
        this.adUnitId = adUnitId;
    }

    /**
     * AdUnitID取得
     * 
     * @return AdUnitID
     */
    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * AdUnitID設定
     * 
     * @param adUnitId
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
