package jp.co.weltalin.android.ads.sharedlib.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * Shares one static pool; every method locks on the class, so checking and replacing the field
 * happen together.
 */
public final class YJAdSdkThreadPool {

    public static ExecutorService executor = null;

    /**
     * Initialize
     */
    public static synchronized void init() {
        // -1 selects the default of 4 threads.
        init(-1);
    }

    /**
     * Get the current state.
     *
     * @return true if running, otherwise false
     */
    public static synchronized boolean isStarted() {
        if (executor == null) {
            return false;
        }

        // A pool shut down elsewhere is dropped, so the next submit builds a new one.
        if (executor.isShutdown() || executor.isTerminated()) {
            executor = null;
            return false;
        }

        return true;
    }

    /**
     * Shutdown the runner.<br>
     * Already submitted tasks are still executed.
     */
    public static synchronized void shutdown() {
        // Shutdown - Synchronized -
        if (executor == null) {
            return;
        }

        if (executor.isShutdown()) {
            executor = null;
            return;
        }

        // Queued tasks still run; clearing the field makes a later submit create a fresh pool
        // instead of being rejected.
        executor.shutdown();
        executor = null;
    }

    /**
     * Shutdown the runner immediately.<br>
     * Running tasks are interrupted.
     */
    public static synchronized void shutdownNow() {
        // Shutdown - Synchronized -
        if (executor == null) {
            return;
        }

        if (executor.isTerminated()) {
            executor = null;
            return;
        }

        executor.shutdownNow();
        executor = null;
    }

    /**
     * Submit runnable.
     *
     * @param runnable target runnable
     */
    public static synchronized Future<?> submit(Runnable runnable) {
        if (runnable == null) {
            return null;
        }

        if(executor == null){
            init();
        }

        try {
            return executor.submit(runnable);
        } catch(RejectedExecutionException e){
            // This exception is thrown when this executor has been shutdown.
            throw e;
        }
    }

    /**
     * Initialize
     *
     * @param numberOfThread number of thread
     */
    public static synchronized void init(int numberOfThread) {
        // Release the previous pool; its queued tasks still run.
        shutdown();

        // Any negative count means 4 threads; zero reaches newFixedThreadPool, which throws
        // IllegalArgumentException.
        if(numberOfThread < 0) {
            // 負数の場合はデフォルトの数にする
            executor = Executors.newFixedThreadPool(4);
        } else {
            executor = Executors.newFixedThreadPool(numberOfThread);
        }
    }
}
