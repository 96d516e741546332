/*
 * Shared beacon constants: the default service ID, the fallback interval in seconds, and the
 * enabled flag value.
 */
package jp.cyrerix.android.alphalibrary.player.beacon;

public class BeaconUtil {
    public static final String SERVICE_ID = "vm";
    public static final int DEFAULT_INTERVAL_SEC = 10;
    public static final int ENABLE = 1;
}
