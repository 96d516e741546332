package jp.co.weltalin.android.ads.sharedlib.measurement.data;

import android.content.Context;

/**
 * 各レイテンシデータクラス
 */
public class LatencyData {
    public Context  context        = null;    // アプリケーションのContext
    public boolean  isTest         = false;   // IsTest
    /**
     * Sampling starts on; within this code only setParams turns it off, when no log URL is given.
     */
    public boolean  isSampling     = true;    // サンプリング判定(※計測フラグ)
    public String   url            = null;    // ログ送信URL
    /**
     * Each array has one slot per LatencyMeasurementItem. A value of 0 means not started or not
     * recorded.
     */
    public long[]   startTimes     = {0, 0, 0, 0};
    public long[]   latencies      = {0, 0, 0, 0};

    /**
     * コンストラクタ
     * 
     * @param context
     */
    public LatencyData(Context context) {
        this.context = context;
    }

    /**
     * Contextを取得
     *
     * @return Context
     */
    public Context getContext() {
        return context;
    }

    /**
     * サンプリング対象判定
     *
     * @return サンプリング対象:true、除外:false
     */
    public Boolean getIsSampling() {
        // The returned Boolean is unboxed by callers in conditions.
        return isSampling;
    }

    /**
     * isTestの取得
     * 
     * @return isTest設定
     */
    public Boolean getIsTest() {
        return isTest;
    }

    /**
     * レイテンシ(ライフサイクル各部分)を取得
     *
     * @return レイテンシ
     */
    public long[] getLatencies() {
        // This returns the stored array itself, so writes through it change the recorded results.
        return latencies;     // レイテンシ値(結果)
    }

    /**
     * 各Latency取得
     * 
     * @param pat (各latencyの箇所)
     * @return Latencyの単位はmS
     */
    public long getLatency(int pat) {
        // An index outside the array throws ArrayIndexOutOfBoundsException; LatencyMeasurement
        // checks the range first.
        return latencies[pat];
    }

    /**
     * 各計測開始時刻を取得
     *
     * @param pat (各時間の箇所)
     * @return 各計測開始時刻(mSec)
     */
    public long getStartTime(int pat) {
        return startTimes[pat];   // 各時間
    }

    /**
     * 計測開始時刻の配列を取得
     *
     * @return 計測開始時刻 (mSec)
     */
    public long[] getStartTimes() {
        return startTimes;
    }

    /**
     * ログ送信用URLを取得
     *
     * @return URLの文字列
     */
    public String getUrl() {
        return this.url;
    }

    /**
     * 各アクセッサ(set)定義
     */

    /**
     * Contextを設定
     *
     * @param context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 計測対象サンプリングのセット
     *
     * @param sampling (試行対象)
     */
    public void setIsSampling(Boolean sampling) {
        // Passing null throws NullPointerException when it is unboxed into the primitive field.
        this.isSampling = sampling;
    }

    /**
     * isTestのセット
     *
     * @param isTest
     */
    public void setIsTest(Boolean isTest) {
        this.isTest = isTest;
    }

    /**
     * レイテンシ(ライフサイクル各部分)配列をセット
     *
     * @param latencies
     */
    public void setLatencies(long[] latencies) {
        // The array is kept by reference. request() reads indices 0 to 3 from it directly.
        this.latencies = latencies;
    }

    /**
     * 各Latencyをセット
     * 
     * @param pat (各部分時間の箇所)
     * @param latency
     */
    public void setLatency(int pat, long latency) {
        latencies[pat] = latency;
    }

    /**
     * 各開始時刻のセット
     *
     * @param pat (各部分時間の箇所)
     * @param startTime (mSec)
     */
    public void setStartTime(int pat, long startTime) {
        startTimes[pat] = startTime;
    }

    /**
     * 計測開始時刻の配列をセット
     *
     * @param startTimes (mSec)
     */
    public void setStartTimes(long[] startTimes) {
        this.startTimes = startTimes;
    }

    /**
     * ログ送信用URLをセット
     *
     * @param url 
     */
    public void setUrl(String url) {
        this.url = url;
    }

}
