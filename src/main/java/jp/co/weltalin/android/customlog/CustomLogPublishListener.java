package jp.co.weltalin.android.customlog;

/**
 * Listener of the deprecated SSV1 publish hook (CustomLogSender.setPublishListenerSsv1), which no
 * longer calls it.
 */
public interface CustomLogPublishListener {
}
