package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread that CustomLogSender's logAsync* calls run on, one after another.
 */
public final class CustomLogExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
