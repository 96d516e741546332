/*
 * Thread that, while holding the cache's monitor, releases a waiting thread, runs SimpleCache.a on
 * the cache and then calls onCacheInitialized.
 */
package unnamed;

import android.os.ConditionVariable;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

public class CacheInitThread extends Thread {
    public final SimpleCache cache;
    public final ConditionVariable condition;

    public CacheInitThread(SimpleCache simpleCache, String str, ConditionVariable conditionVariable) {
        super(str);
        this.cache = simpleCache;
        this.condition = conditionVariable;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        synchronized (this.cache) {
            // It is opened first, yet a released thread still waits for this lock before it can
            // enter synchronized cache code.
            this.condition.open();
            SimpleCache.a(this.cache);
            this.cache.b.onCacheInitialized();
        }
    }
}
