package jp.co.weltalin.android.ads.sharedlib.util;

/**
 * Thread pool manager for each application.
 * It is necessary to call start() method at the application startup.
 * It is necessary to call stop() method at the application end.
 */
public final class YJAdSdkThreadPoolManager {

    /**
     * Starts the runner.
     */
    public static synchronized void start() {
        // Always builds a new four-thread pool, replacing the current field.
        YJAdSdkThreadPool.init();
    }

    /**
     * Stops the runner immediately.
     */
    public static synchronized void stop() {
        // Interrupts running tasks.
        YJAdSdkThreadPool.shutdownNow();
    }
}
