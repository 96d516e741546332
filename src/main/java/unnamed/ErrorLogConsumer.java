/*
 * Consumer that logs each received Throwable at error level through Timber; the two shared
 * instances differ only in kind, and both branches of accept log the same way.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

/**
 * Throwableのログを記録するだけの{@link Consumer}
 */
public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer ERROR_LOGGER = new ErrorLogConsumer(0);
    public static final ErrorLogConsumer DEBUG_ERROR_LOGGER = new ErrorLogConsumer(1);

    public final int kind;

    public ErrorLogConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                // The argument must be a Throwable, or the cast throws ClassCastException.
                Timber.e((Throwable) obj);
                return;
            }
            default: {
                Timber.e((Throwable) obj);
                return;
            }
        }
    }
}
