/*
 * Holds the design code that the latency beacon sends, replaced by an empty string when it is
 * null.
 */
package jp.co.weltalin.android.ads.sharedlib.measurement.data;

/**
 * 広告情報データクラス
 */
public class AdInfoData {
    public String designCode = null;  // デザインコード

    /**
     * デザインコード取得
     */
    public String getDesignCode() {
        return designCode;
    }

    /**
     * デザインコード設定
     */
    public void setDesignCode(String designCode) {
        this.designCode = designCode;
    }
}
