/*
 * Indices into the four-slot start-time and latency arrays of LatencyData, each matching one
 * beacon JSON key.
 */
package jp.co.weltalin.android.ads.sharedlib.measurement;

/**
 * Latency計測(計測対象)
 */
public final class LatencyMeasurementItem {
    public static final int PRE_PROC_TIME  = 0; // pre_proc_time
    public static final int RESPONSE_TIME  = 1; // response_time
    public static final int POST_PROC_TIME = 2; // post_proc_time
    public static final int TOTAL_TIME     = 3; // latency
}
