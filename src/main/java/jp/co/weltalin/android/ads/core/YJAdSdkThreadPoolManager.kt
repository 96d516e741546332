package jp.co.weltalin.android.ads.core

/**
 * ExecutorService manager class for AD SDK.
 */
object YJAdSdkThreadPoolManager {
    /**
     * Each start builds a new four-thread pool.
     */
    @JvmStatic
    @Synchronized
    fun start() = YJAdSdkThreadPool.init()

    /**
     * Stops at once, interrupting running work.
     */
    @JvmStatic
    @Synchronized
    fun stop() = YJAdSdkThreadPool.shutdownNow()
}
