/*
 * Holds the shared state and abstract operations of an uploader that queues LogEvent items and
 * sends them as JSON batches with their ids. The constructor marks the uploader running but not
 * initialized, creates an unbounded LinkedBlockingQueue and binds the Config singleton as store.
 * Subclasses supply connecting, sending, enqueueing and removal. The static isExpired helper
 * measures staleness against store.lastUpdated.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public abstract class BatchUploader {
    public static final TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    public volatile boolean running;
    public BlockingQueue<LogEvent> queue = null;
    public boolean initialized;
    public Config store;

    public BatchUploader() {
        running = true;
        initialized = false;
        queue = new LinkedBlockingQueue<>();
        store = Config.getInstance();
    }

    public abstract void removeIds(ArrayList<Integer> ids);
    public abstract void send(JSONArray batch,
                              ArrayList<Integer> ids,
                              int status);
    public abstract boolean isConnected();
    public abstract boolean isReady();
    public abstract void connect();
    public abstract void disconnect();
    public abstract void start2();
    public abstract void remove(LogEvent nextEvent);
    public abstract void enqueue(LogEvent logEvent);

    public static boolean isExpired(BatchUploader uploader, final long expire) {
        // With no uploader given, this throws NullPointerException before store is read.
        Objects.requireNonNull(uploader);

        // Now is taken in whole seconds, so the subtraction treats lastUpdated and expire as
        // seconds; e.g. now 1000, lastUpdated 940, expire 60 gives 60 >= 60, which counts as
        // expired.
        long now = System.currentTimeMillis() / 1000L;
        return (now - uploader.store.lastUpdated) >= expire;
    }
}
