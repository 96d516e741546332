/*
 * Logs a Throwable at error level through Timber. The two shared instances, kinds 0 and 1, take
 * the same logging path, and a value that is not a Throwable fails the cast.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class ThrowableLogger implements Consumer {
    public static final ThrowableLogger ERROR_LOGGER = new ThrowableLogger(0);
    public static final ThrowableLogger FALLBACK_ERROR_LOGGER = new ThrowableLogger(1);
    public final int kind;

    public ThrowableLogger(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Timber.e((Throwable) obj);
                return;
            default:
                Timber.e((Throwable) obj);
                return;
        }
    }
}
