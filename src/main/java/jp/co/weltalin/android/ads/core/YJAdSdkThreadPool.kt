/*
 * Keeps one shared fixed-size ExecutorService for SDK background work. init replaces any pool,
 * submit creates a default pool lazily when none exists, and the shutdown methods stop it and
 * clear the reference. All entry points synchronize on the object, so the reference is never
 * swapped mid-call.
 */
package jp.co.weltalin.android.ads.core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException

/**
 * ExecutorService class for AD SDK.
 */
object YJAdSdkThreadPool {

    /**
     * Null means no pool; isStarted and both shutdown methods reset it to null.
     */
    private var executor: ExecutorService? = null

    @Synchronized
    fun init() {
        init(-1)
    }

    @JvmStatic
    @Synchronized
    fun init(threads: Int) {
        // The old pool gets an orderly shutdown, so its queued tasks still finish after the
        // replacement.
        executor?.shutdown()
        // Zero or negative counts, including the -1 from init(), yield four threads.
        executor = if (threads <= 0) {
            Executors.newFixedThreadPool(4)
        } else {
            Executors.newFixedThreadPool(threads)
        }
    }

    @JvmStatic
    @Synchronized
    fun shutdown() {
        // A null pool returns at once, and a pool already shut down is only forgotten.
        executor?.let {
            if (it.isShutdown) {
                executor = null
                return
            }
        } ?: run {
            return
        }
        executor?.shutdown()
        executor = null
    }

    @JvmStatic
    @Synchronized
    fun shutdownNow() {
        // Unlike shutdown, this checks isTerminated, so a pool that is shut down but still running
        // tasks still receives shutdownNow.
        executor?.let {
            if (it.isTerminated) {
                executor = null
                return
            }
        } ?: run {
            return
        }
        executor?.shutdownNow()
        executor = null
    }

    @Synchronized
    fun isStarted(): Boolean {
        if (executor == null) {
            return false
        }
        if (executor?.isShutdown == false) {
            executor?.let {
                if (!it.isTerminated) {
                    return true
                }
            }
        }
        // A shut-down or terminated pool is dropped here, so the next submit builds a fresh one.
        executor = null
        return false
    }

    @JvmStatic
    @Synchronized
    fun submit(runnable: Runnable): Future<*>? {
        // With no pool, the first submit starts a four-thread pool.
        if (executor == null) {
            init()
        }
        return try {
            // If thread was shutdown, executor != null but executor.submit will throw RejectedExecutionException
            executor?.submit(runnable)
        } catch (e: RejectedExecutionException) {
            throw e
        }
    }
}
