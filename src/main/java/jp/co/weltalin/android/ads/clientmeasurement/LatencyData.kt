/*
 * Keeps two separate per-item maps: start timestamps and measured durations. Setters overwrite
 * silently, so any write-once rule is enforced by the caller.
 */
package jp.co.weltalin.android.ads.clientmeasurement

/**
 * 各項目の開始時刻と測定時間を保持する
 */
internal class LatencyData {

    /**
     * 各項目の開始時刻
     */
    private val startTimes: MutableMap<LatencyItem, Long> = LinkedHashMap()

    /**
     * 各項目の測定時間
     */
    private val latencies: MutableMap<LatencyItem, Long> = LinkedHashMap()

    /**
     * 各項目の開始時刻を取得
     */
    fun getStartTime(item: LatencyItem): Long? {
        // Returns null for an item that was never set, which MeasurementReporter treats as not
        // started or not measured.
        return startTimes[item]
    }

    /**
     * 各項目の開始時刻をセット
     */
    fun setStartTime(item: LatencyItem, startTime: Long) {
        startTimes[item] = startTime
    }

    /**
     * 各項目の測定時間を取得
     */
    fun getLatency(item: LatencyItem): Long? {
        return latencies[item]
    }

    /**
     * 各項目の測定時間をセット
     */
    fun setLatency(item: LatencyItem, latency: Long) {
        latencies[item] = latency
    }
}
