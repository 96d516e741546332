/*
 * Runs work on the main thread or on background threads, either at once or after a delay, and
 * checks whether the caller is on the main thread. Main-thread methods post to a Handler on the
 * main Looper. Worker methods start a new thread for each call.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * ThreadUtility。スレッドまわりの操作をまとめたUtilityクラスです。
 */
public final class ThreadUtil {

    /**
     * @param mainThreadChecker Contextか、getMainLooper でメインスレッドしか取れない類の引数
     * @return true 現在でメインスレッドが呼ばれているか
     */
    public static boolean isMain(Context mainThreadChecker) {
        return Thread.currentThread().equals(mainThreadChecker.getMainLooper().getThread());
    }

    /**
     * メインスレッドで実行したい処理を実行させます。
     *
     * @param task 実行するタスクが含まれるRunnable
     */
    public static void execOnMain(Runnable task) {
        // Posting runs the task later, even when called from the main thread; it never runs inside
        // this call.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(task);
    }

    /**
     * 非同期（別スレッド）で実行したい処理を実行させます。
     *
     * @param task 実行するタスクが含まれるRunnable
     */
    public static void execOnWorker(Runnable task) {
        Thread th = new Thread(task);
        th.start();
    }

    /**
     * メインスレッドで遅延を挟みつつ実行したい処理を実行させます。
     *
     * @param task     実行するタスクが含まれるRunnable
     * @param delayMs  遅延時間(ミリ秒)
     */
    public static void delayedExecOnMain(Runnable task, long delayMs) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(task, delayMs);
    }

    /**
     * 非同期（別スレッド）で遅延を挟みつつ実行したい処理を実行させます。
     *
     * @param task     実行するタスクが含まれるRunnable
     * @param delayMs  遅延時間(ミリ秒)
     */
    public static void delayedExecOnWorker(Runnable task, int delayMs) {
        // Each call starts its own HandlerThread. getLooper waits until that thread's Looper is
        // ready, so the Handler can be created right away.
        final HandlerThread thread = new HandlerThread("adsdk_ThreadUtil_delayedExecOnWorker");
        thread.start();
        Looper looper = thread.getLooper();
        Handler handler = new Handler(looper);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // quit sits in finally so the thread's loop stops even if the task throws.
                    thread.quit();
                }
            }
        }, delayMs);
    }
}
